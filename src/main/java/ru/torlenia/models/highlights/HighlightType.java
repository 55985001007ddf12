/*
 * Link kinds parsed from JSON; UNKNOWN is what HighlightItem.getType returns for a missing type.
 */
package ru.torlenia.models.highlights;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public enum HighlightType implements Serializable {
    @SerializedName("internal_link")
    INTERNAL_LINK,

    @SerializedName("hyperlink")
    HYPERLINK,

    UNKNOWN
}
