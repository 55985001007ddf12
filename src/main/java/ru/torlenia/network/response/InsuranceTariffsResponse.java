package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.insurance.InsuranceTariff;

public class InsuranceTariffsResponse {

    /**
     * Same "insurance_tariffs" key as ElsTariffsResponse, but with InsuranceTariff elements.
     */
    @c_2("insurance_tariffs")
    @Getter
    private List<InsuranceTariff> insuranceTariffs;

}
