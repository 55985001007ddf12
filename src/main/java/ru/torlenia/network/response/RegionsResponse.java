/*
 * Gson reads the regions array into this list, which getRegions() returns.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.Region;

public class RegionsResponse {

    @SerializedName("regions")
    @Getter
    private List<Region> regions;

}
