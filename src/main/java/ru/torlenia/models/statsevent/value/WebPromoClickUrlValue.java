/*
 * Payload for web_promo_click_url events. It writes the promo id under web_promo_id and the
 * clicked address under url, both stored as given.
 */
package ru.torlenia.models.statsevent.value;

import com.google.gson.annotations.SerializedName;

public class WebPromoClickUrlValue {

    @SerializedName("web_promo_id")
    private String webPromoId;
    @SerializedName("url")
    private String url;

    public WebPromoClickUrlValue(String webPromoId, String url) {
        this.webPromoId = webPromoId;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPromoId() {
        return webPromoId;
    }
}
