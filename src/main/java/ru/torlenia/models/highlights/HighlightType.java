package ru.torlenia.models.highlights;

import java.io.Serializable;

import t8.c_2;

/**
 * UNKNOWN is the value HighlightItem.getType returns when no type is set.
 */
public enum HighlightType implements Serializable {
    @c_2("internal_link")
    INTERNAL_LINK,

    @c_2("hyperlink")
    HYPERLINK,

    UNKNOWN
}
