/*
 * Outcome categories of the COVID classification. Each pairs a string resource for the title with
 * one for the interpretation, and CovidClassificationModel picks one per set of answers.
 */
package ru.torlenia.models.calc;

import ru.torlenia.R;

public enum CovidClassType {
    MILD(
            R.string.calc_covid_class_type_title_mild,
            R.string.calc_covid_class_type_interpretation_mild
    ),
    MODERATE(
            R.string.calc_covid_class_type_title_moderate,
            R.string.calc_covid_class_type_interpretation_moderate
    ),
    SEVERE(
            R.string.calc_covid_class_type_title_severe,
            R.string.calc_covid_class_type_interpretation_severe
    ),
    CRITICAL(
            R.string.calc_covid_class_type_title_critical,
            R.string.calc_covid_class_type_interpretation_critical
    ),
    /**
     * NONE is chosen when all of the test, pneumonia, breathing and ICU answers are negative.
     */
    NONE(
            R.string.calc_covid_class_type_title_none,
            R.string.calc_covid_class_type_interpretation_none
    ),
    FALSE_POSITIVE_OR_CARRIER(
            R.string.calc_covid_class_type_title_false_positive_or_carrier,
            R.string.calc_covid_class_type_interpretation_false_positive_or_carrier
    ),
    /**
     * Chosen when the test and pneumonia are both negative but breathing or ICU is positive.
     */
    NOT_ENOUGH_DATA(
            R.string.calc_covid_class_type_title_not_enough_data,
            R.string.calc_covid_class_type_interpretation_not_enough_data
    );

    private final int interpretationId;
    private final int nameId;

    /**
     * The title comes first and the interpretation second, matching each constant's argument
     * order. Swapping them would show the interpretation as the title.
     */
    CovidClassType(int nameId, int interpretationId) {
        this.interpretationId = interpretationId;
        this.nameId = nameId;
    }

    public int getInterpretationId() {
        return interpretationId;
    }

    public int getNameId() {
        return nameId;
    }
}
