/*
 * Age filter options, each tied to a string resource.
 */
package ru.torlenia.models;

import android.content.Context;

import ru.torlenia.R;

public enum RalteRoAgeFilter {
    ADULT(R.string.clinical_rec_age_filter_adult),
    CHILD(R.string.clinical_rec_age_filter_child),
    ADULT_AND_CHILD(R.string.clinical_rec_age_filter_adult_and_child),
    ALL(R.string.clinical_rec_age_filter_all);

    private final int titleId;

    RalteRoAgeFilter(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Needs a Context because only the resource id is stored.
     */
    public String getTitle(Context context) {
        return context.getString(titleId);
    }
}
