/*
 * Six weight bands in ascending order; calculate relies on this ordinal order.
 */
package ru.torlenia.models.calc.model

enum class PolisorbWeight {
    LESS_10_KG,
    _11_20_KG,
    _21_30_KG,
    _31_40_KG,
    _41_60_KG,
    MORE_60_KG
}
