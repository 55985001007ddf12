package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.insurance.InsurancePremium;

public class InsurancePremiumResponse {

    /**
     * The annotated key "insurance_premium" differs from the camel-case field name.
     */
    @c_2("insurance_premium")
    @Getter
    private InsurancePremium insurancePremium;

}
