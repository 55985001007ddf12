package ru.torlenia.models.statsevent.value;

import t8.c_2;

public class WebPromoReadTimeEventValue {

    @c_2("web_promo_id")
    private String webPromoId;
    @c_2("read_time_seconds")
    private int readTimeSeconds;

    /**
     * Seconds are stored unchecked; same shape as the slide read-time value, but keyed by promo
     * id.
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
