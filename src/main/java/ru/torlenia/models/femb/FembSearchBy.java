/*
 * Search scopes offered beside FembDocType, each holding only the string resource id of its
 * display title; ANY is the default in FembQuery.
 */
package ru.torlenia.models.femb;

import java.io.Serializable;

import ru.torlenia.R;

public enum FembSearchBy implements Serializable {
    ANY(R.string.femb_search_by_title_all),
    AUTHOR_TITLE(R.string.femb_search_by_title_author_title),
    SERIES(R.string.femb_search_by_title_serial),
    SUBJECT_SUBJECT_HEADERS(R.string.femb_search_by_title_mesh);

    private final int titleId;

    FembSearchBy(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }
}
