package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ElsTariff;

public class ElsTariffsResponse {

    /**
     * Same "insurance_tariffs" key as InsuranceTariffsResponse, but with ElsTariff elements.
     */
    @c_2("insurance_tariffs")
    @Getter
    private List<ElsTariff> elsTariffs;

}
