package ru.torlenia.models.calc.model

/**
 * Three application options. The names start with underscores because Kotlin identifiers cannot
 * begin with digits.
 */
enum class PolisorbApplication {
    _30_50, _50_70, _1_2_1_4
}
