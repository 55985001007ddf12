/*
 * Gson maps the cities array of a reply into this list, exposed by getCities().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.City;

public class CitiesResponse {

    @SerializedName("cities")
    @Getter
    private List<City> cities;

}
