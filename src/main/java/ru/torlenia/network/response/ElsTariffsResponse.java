/*
 * Reads the insurance_tariffs array into ElsTariff items, returned by getElsTariffs();
 * InsuranceTariffsResponse reads the same key into a different type.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ElsTariff;

public class ElsTariffsResponse {

    @SerializedName("insurance_tariffs")
    @Getter
    private List<ElsTariff> elsTariffs;

}
