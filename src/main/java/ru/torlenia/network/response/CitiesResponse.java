package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.City;

public class CitiesResponse {

    /**
     * Renaming this field renames the generated getCities() used by callers.
     */
    @c_2("cities")
    @Getter
    private List<City> cities;

}
