/*
 * Describes an empty-state item: a title, a suggestion and a layout resource id. The two-argument
 * constructor uses the default layout, and the three-argument one takes any layout.
 */
package ru.torlenia.models;

import ru.torlenia.R;

public class EmptyView {
    private static final int DEFAULT_RES_ID = R.layout.pubmed_empty_item;
    public int resourceId;
    public String title;
    public String suggestion;

    public EmptyView(String title, String suggestion) {
        resourceId = DEFAULT_RES_ID;
        this.title = title;
        this.suggestion = suggestion;
    }

    public EmptyView(String title, String suggestion, int resourceId) {
        this.title = title;
        this.suggestion = suggestion;
        this.resourceId = resourceId;
    }
}
