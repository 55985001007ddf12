package ru.torlenia.models.statsevent.value;

import t8.c_2;

public class WebPromoClickUrlValue {

    @c_2("web_promo_id")
    private String webPromoId;
    @c_2("url")
    private String url;

    /**
     * Both values are stored as given; the url is not parsed or checked.
     */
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
