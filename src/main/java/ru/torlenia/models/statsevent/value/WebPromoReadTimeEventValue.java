/*
 * Payload for web_promo_read_time events, serialized with the keys web_promo_id and
 * read_time_seconds.
 */
package ru.torlenia.models.statsevent.value;

import com.google.gson.annotations.SerializedName;

public class WebPromoReadTimeEventValue {

    @SerializedName("web_promo_id")
    private String webPromoId;
    @SerializedName("read_time_seconds")
    private int readTimeSeconds;

    /**
     * Keeps both arguments unchanged; the seconds are not validated.
     */
    public WebPromoReadTimeEventValue(String webPromoId, int readTimeSeconds) {
        this.webPromoId = webPromoId;
        this.readTimeSeconds = readTimeSeconds;
    }

    public int getReadTimeSeconds() {
        return readTimeSeconds;
    }

    public String getWebPromoId() {
        return webPromoId;
    }
}
