/*
 * Holds the promo object parsed from the web_promo key, exposed by getWebPromo().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.WebPromo;

public class WebPromoResponse {

    @SerializedName("web_promo")
    @Getter
    private WebPromo webPromo;

}
