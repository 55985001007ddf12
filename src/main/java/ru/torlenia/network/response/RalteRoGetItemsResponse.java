/*
 * Maps the plural recommendations array to RalteRoItem objects, the same type that
 * RalteRoGetContentResponse holds singly.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.RalteRoItem;

@Getter
public class RalteRoGetItemsResponse {

    @SerializedName("recommendations")
    List<RalteRoItem> recommendations;

}
