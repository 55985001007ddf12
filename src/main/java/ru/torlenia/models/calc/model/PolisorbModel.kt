/*
 * Maps a weight band and an indication to a result made of enum ordinals. calculate first rejects
 * weights that the indication lists as unapplicable. It then picks each part with its own when
 * table: application from weight alone, feature, count and duration mainly from indication, and
 * canCount from both. No state is kept between calls.
 */
package ru.torlenia.models.calc.model

class PolisorbModel {

    fun calculate(weight: PolisorbWeight, indication: PolisorbIndication): PolisorbResult {
        // This check runs before any other step, so an indication that excludes this weight band
        // throws NotApplicableException and no result is built.
        if (indication.unApplicableWeight.contains(weight)) {
            throw NotApplicableException
        }
        // The weight ordinal becomes the result's dosage field, so reordering PolisorbWeight
        // changes every dosage.
        val i = weight.ordinal
        // Application depends on weight alone: the two lightest bands share one value, 21 to 30 kg
        // has its own, and every heavier band, such as _31_40_KG, falls to the else value.
        val application = when (weight) {
            PolisorbWeight.LESS_10_KG, PolisorbWeight._11_20_KG -> PolisorbApplication._30_50
            PolisorbWeight._21_30_KG -> PolisorbApplication._50_70
            else -> PolisorbApplication._1_2_1_4
        }
        // Only the lightest band with POISONING overrides the indication's own index, using
        // weight.ordinal, which is 0 for LESS_10_KG.
        val applicationAdditionIndex = if (weight == PolisorbWeight.LESS_10_KG
                        && indication == PolisorbIndication.POISONING) weight.ordinal
        else indication.applicationAdditionIndex
        // This when has no else, so it must list every indication, and adding a PolisorbIndication
        // constant needs a branch here.
        val (feature, count) = when (indication) {
            PolisorbIndication.FOOD_ALLERGY -> PolisorbFeature.WITH_MEAL to
                    PolisorbCount.THREE_TIMES_A_DAY
            PolisorbIndication.ALLERGY,
            PolisorbIndication.TOXICOSIS,
            PolisorbIndication.CLEANSING -> PolisorbFeature.ONE_HOUR_BEFORE_AFTER to
                    PolisorbCount.THREE_TIMES_A_DAY
            PolisorbIndication.POISONING -> (if (weight == PolisorbWeight.LESS_10_KG)
                PolisorbFeature.ONE_HOUR_BEFORE_AFTER
            else
                PolisorbFeature.INSIDE_DUE_TO_WEIGHT) to
                    PolisorbCount.THREE_TIMES_A_DAY
            PolisorbIndication.INTESTINAL_INFECTION,
            PolisorbIndication.VIRAL_HEPATITIS,
            PolisorbIndication.KIDNEY_FAILURE -> PolisorbFeature.COMPLEX to
                    PolisorbCount.THREE_FOUR_TIMES_A_DAY
            PolisorbIndication.HYPERBILIRUBINEMIA,
            PolisorbIndication.SARS -> PolisorbFeature.COMPLEX to PolisorbCount.THREE_TIMES_A_DAY
            PolisorbIndication.HANGOVER -> PolisorbFeature.A_LOT_OF_WATER to
                    PolisorbCount.TWO_DAYS
            PolisorbIndication.HANGOVER_PREVENTION -> PolisorbFeature.BEFORE_AFTER_MORNING to
                    PolisorbCount.ONCE_A_DAY
        }
        // Because the when above lists every indication, this else receives only HANGOVER and
        // HANGOVER_PREVENTION.
        val duration = when (indication) {
            PolisorbIndication.FOOD_ALLERGY,
            PolisorbIndication.ALLERGY,
            PolisorbIndication.TOXICOSIS -> PolisorbDuration.TWO_WEEKS
            PolisorbIndication.CLEANSING -> PolisorbDuration.TEN_FOURTEEN_DAYS
            PolisorbIndication.POISONING -> PolisorbDuration.FIVE_DAYS
            PolisorbIndication.INTESTINAL_INFECTION -> PolisorbDuration.SEVEN_DAYS
            PolisorbIndication.VIRAL_HEPATITIS,
            PolisorbIndication.SARS -> PolisorbDuration.TEN_DAYS
            PolisorbIndication.KIDNEY_FAILURE -> PolisorbDuration.THIRTY_DAYS
            PolisorbIndication.HYPERBILIRUBINEMIA -> if (weight == PolisorbWeight.LESS_10_KG)
                PolisorbDuration.TWO_WEEKS_WITH_CONTROL
            else
                PolisorbDuration.TWO_WEEKS
            else -> PolisorbDuration.TWO_DAYS
        }
        // Branches are tested top to bottom and the first match wins, so each
        // weight-and-indication pair must sit above the band-wide fallback for its weight; for
        // example, _11_20_KG with POISONING stops at TWELVE before reaching FIFTY.
        val canCount = when {
            indication == PolisorbIndication.HANGOVER_PREVENTION -> PolisorbCanCount.TWENTY_FIVE
            indication == PolisorbIndication.HANGOVER -> {
                when {
                    // This compares ordinals: bands below _41_60_KG get TWENTY_FIVE, while
                    // _41_60_KG and MORE_60_KG get FIFTY.
                    weight.ordinal < PolisorbWeight._41_60_KG.ordinal -> PolisorbCanCount.TWENTY_FIVE
                    else -> PolisorbCanCount.FIFTY
                }
            }
            // This branch must precede the next one, otherwise KIDNEY_FAILURE at LESS_10_KG would
            // take TWELVE like the other indications in that band.
            weight == PolisorbWeight.LESS_10_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.TWENTY_FIVE
            weight == PolisorbWeight.LESS_10_KG -> PolisorbCanCount.TWELVE
            weight == PolisorbWeight._11_20_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.ONE_HUNDRED
            weight == PolisorbWeight._11_20_KG && indication == PolisorbIndication.POISONING -> PolisorbCanCount.TWELVE
            weight == PolisorbWeight._11_20_KG && indication == PolisorbIndication.INTESTINAL_INFECTION -> PolisorbCanCount.TWENTY_FIVE
            weight == PolisorbWeight._21_30_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.ONE_HUNDRED_FIFTY
            weight == PolisorbWeight._21_30_KG && (indication == PolisorbIndication.POISONING || indication == PolisorbIndication.INTESTINAL_INFECTION) -> PolisorbCanCount.TWENTY_FIVE
            weight == PolisorbWeight._11_20_KG || weight == PolisorbWeight._21_30_KG -> PolisorbCanCount.FIFTY
            weight == PolisorbWeight._31_40_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.TWO_HUNDREDS_FIFTY
            weight == PolisorbWeight._31_40_KG && (indication == PolisorbIndication.POISONING || indication == PolisorbIndication.INTESTINAL_INFECTION) -> PolisorbCanCount.FIFTY
            weight == PolisorbWeight._41_60_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.THREE_HUNDREDS
            weight == PolisorbWeight._41_60_KG && indication == PolisorbIndication.POISONING -> PolisorbCanCount.FIFTY
            // This catches what is left for these two bands, for example _41_60_KG with
            // INTESTINAL_INFECTION, because the _41_60_KG branches above check only KIDNEY_FAILURE
            // and POISONING.
            weight == PolisorbWeight._31_40_KG || weight == PolisorbWeight._41_60_KG -> PolisorbCanCount.ONE_HUNDRED
            weight == PolisorbWeight.MORE_60_KG && indication == PolisorbIndication.KIDNEY_FAILURE -> PolisorbCanCount.FOUR_HUNDREDS_FIFTY
            weight == PolisorbWeight.MORE_60_KG && indication == PolisorbIndication.POISONING -> PolisorbCanCount.ONE_HUNDRED
            weight == PolisorbWeight.MORE_60_KG && indication == PolisorbIndication.INTESTINAL_INFECTION -> PolisorbCanCount.ONE_HUNDRED_FIFTY
            weight == PolisorbWeight.MORE_60_KG && (indication == PolisorbIndication.VIRAL_HEPATITIS || indication == PolisorbIndication.SARS) -> PolisorbCanCount.TWO_HUNDREDS
            weight == PolisorbWeight.MORE_60_KG -> PolisorbCanCount.TWO_HUNDREDS_FIFTY
            else -> PolisorbCanCount.TWELVE
        }
        // Arguments follow PolisorbResult's field order, and featureAdditionIndex goes straight
        // from the indication into a field that accepts null.
        return PolisorbResult(i, application.ordinal, applicationAdditionIndex, feature.ordinal,
                indication.featureAdditionIndex, count.ordinal, duration.ordinal, canCount.ordinal)
    }
}
