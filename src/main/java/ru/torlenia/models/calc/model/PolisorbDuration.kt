package ru.torlenia.models.calc.model

/**
 * Eight duration values. TWO_WEEKS and TWO_WEEKS_WITH_CONTROL are separate, unrelated constants.
 */
enum class PolisorbDuration {
    TWO_WEEKS, FIVE_DAYS, SEVEN_DAYS, TEN_DAYS, TWO_WEEKS_WITH_CONTROL, THIRTY_DAYS, TEN_FOURTEEN_DAYS, TWO_DAYS
}
