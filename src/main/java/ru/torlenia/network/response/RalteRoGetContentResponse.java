/*
 * Holds one RalteRoItem from the singular recommendation key, with a getter supplied by the
 * class-level @Getter.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.RalteRoItem;

@Getter
public class RalteRoGetContentResponse {

    @SerializedName("recommendation")
    RalteRoItem recommendation;

}
