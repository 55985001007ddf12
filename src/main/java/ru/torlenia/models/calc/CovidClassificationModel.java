/*
 * Maps five yes/no answers to a CovidClassType through ordered checks in which the first match
 * wins.
 */
package ru.torlenia.models.calc;

public class CovidClassificationModel {

    public static CovidClassType calculate(
            boolean positiveResult, boolean pneumonia, boolean hardCovidSymptoms,
            boolean impossibleBreathing, boolean treatmentInIcu
    ) {

        if (!positiveResult && !pneumonia && !impossibleBreathing && !treatmentInIcu) {
            return CovidClassType.NONE;
        } else if (
                (positiveResult || pneumonia) && treatmentInIcu
        ) {
            return CovidClassType.CRITICAL;
        } else if (
                (positiveResult || pneumonia) && impossibleBreathing
        ) {
            return CovidClassType.SEVERE;
        } else if (positiveResult && !pneumonia && hardCovidSymptoms) {
            return CovidClassType.MILD;
        } else if (pneumonia) {
            return CovidClassType.MODERATE;
        } else if (positiveResult) {
            return CovidClassType.FALSE_POSITIVE_OR_CARRIER;
        } else {
            return CovidClassType.NOT_ENOUGH_DATA;
        }

    }
}
