/*
 * The class-level @Getter exposes the categories list that Gson reads from the categories key.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.RalteRoCategory;

@Getter
public class RalteRoGetCategoriesResponse {

    @SerializedName("categories")
    List<RalteRoCategory> categories;

}
