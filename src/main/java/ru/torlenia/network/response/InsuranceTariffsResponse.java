/*
 * Reads the insurance_tariffs array into InsuranceTariff items; ElsTariffsResponse maps the same
 * key to a different type.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.insurance.InsuranceTariff;

public class InsuranceTariffsResponse {

    @SerializedName("insurance_tariffs")
    @Getter
    private List<InsuranceTariff> insuranceTariffs;

}
