/*
 * Lists the three results of checking a value against a range. Each one carries the Android string
 * resource id of its displayed title.
 */
package ru.torlenia.models.calc;

import ru.torlenia.R;

public enum ValueCompareState {

    NORMAL(R.string.calc_value_compare_state_normal),
    BELOW(R.string.calc_value_compare_state_below),
    ABOVE(R.string.calc_value_compare_state_above);

    final int titleId;

    ValueCompareState(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }
}
