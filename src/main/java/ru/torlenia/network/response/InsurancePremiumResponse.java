/*
 * Holds the object under insurance_premium, returned by getInsurancePremium(), or null if the
 * reply omits it.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.insurance.InsurancePremium;

public class InsurancePremiumResponse {

    @SerializedName("insurance_premium")
    @Getter
    private InsurancePremium insurancePremium;

}
