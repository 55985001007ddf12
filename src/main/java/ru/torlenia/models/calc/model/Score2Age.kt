/*
 * Ten consecutive five-year age bands from 40 through 89, ascending.
 */
package ru.torlenia.models.calc.model

enum class Score2Age {
    AGE_40_44,
    AGE_45_49,
    AGE_50_54,
    AGE_55_59,
    AGE_60_64,
    AGE_65_69,
    AGE_70_74,
    AGE_75_79,
    AGE_80_84,
    AGE_85_89
}
