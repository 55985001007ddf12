package ru.torlenia.models.calc.model

/**
 * Six plain feature values with no properties or behaviour attached.
 */
enum class PolisorbFeature {
    WITH_MEAL, ONE_HOUR_BEFORE_AFTER, INSIDE_DUE_TO_WEIGHT, COMPLEX, A_LOT_OF_WATER, BEFORE_AFTER_MORNING
}
