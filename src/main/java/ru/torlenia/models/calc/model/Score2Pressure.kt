/*
 * These four bands are ordered, and their ordinal selects the pressure block within each age
 * block.
 */
package ru.torlenia.models.calc.model

enum class Score2Pressure {

    PRESSURE_110_119,
    PRESSURE_120_139,
    PRESSURE_140_159,
    PRESSURE_160_179;

}
