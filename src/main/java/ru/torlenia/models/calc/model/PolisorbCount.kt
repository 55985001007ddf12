package ru.torlenia.models.calc.model

/**
 * Four values. TWO_DAYS here is a different constant from PolisorbDuration.TWO_DAYS.
 */
enum class PolisorbCount {
    THREE_TIMES_A_DAY, THREE_FOUR_TIMES_A_DAY, TWO_DAYS, ONCE_A_DAY
}
