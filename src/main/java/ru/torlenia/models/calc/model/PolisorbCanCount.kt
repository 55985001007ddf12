package ru.torlenia.models.calc.model

/**
 * Nine values declared out of numeric order, so ordinal comparisons won't sort by size.
 */
enum class PolisorbCanCount {
    TWELVE, TWENTY_FIVE, FIFTY, ONE_HUNDRED_FIFTY, ONE_HUNDRED, TWO_HUNDREDS_FIFTY, THREE_HUNDREDS, FOUR_HUNDREDS_FIFTY, TWO_HUNDREDS
}
