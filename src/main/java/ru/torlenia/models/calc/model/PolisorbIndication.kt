/*
 * Each indication has three defaulted properties: applicationAdditionIndex (0 unless set),
 * unApplicableWeight (empty unless set) and featureAdditionIndex (null unless set). TOXICOSIS,
 * CLEANSING, HANGOVER and HANGOVER_PREVENTION list LESS_10_KG, _11_20_KG and _21_30_KG as weights.
 * Only SARS sets featureAdditionIndex.
 */
package ru.torlenia.models.calc.model

enum class PolisorbIndication(val applicationAdditionIndex: Int = 0, val unApplicableWeight: List<PolisorbWeight> = emptyList(), val featureAdditionIndex: Int? = null) {
    FOOD_ALLERGY, ALLERGY, POISONING(applicationAdditionIndex = 1), INTESTINAL_INFECTION(applicationAdditionIndex = 2), VIRAL_HEPATITIS(applicationAdditionIndex = 5), HYPERBILIRUBINEMIA, KIDNEY_FAILURE, TOXICOSIS(unApplicableWeight = listOf(PolisorbWeight.LESS_10_KG, PolisorbWeight._11_20_KG, PolisorbWeight._21_30_KG)), SARS(featureAdditionIndex = 0), CLEANSING(unApplicableWeight = listOf(PolisorbWeight.LESS_10_KG, PolisorbWeight._11_20_KG, PolisorbWeight._21_30_KG)), HANGOVER(applicationAdditionIndex = 3, unApplicableWeight = listOf(PolisorbWeight.LESS_10_KG, PolisorbWeight._11_20_KG, PolisorbWeight._21_30_KG)), HANGOVER_PREVENTION(applicationAdditionIndex = 4, unApplicableWeight = listOf(PolisorbWeight.LESS_10_KG, PolisorbWeight._11_20_KG, PolisorbWeight._21_30_KG))
}
