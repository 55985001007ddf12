/*
 * A stats event named web_promo_click_url whose value pairs the web promo id with the clicked url.
 */
package ru.torlenia.models.statsevent;

import ru.torlenia.models.statsevent.value.WebPromoClickUrlValue;

public class WebPromoClickUrlEvent extends BaseStatsEvent<WebPromoClickUrlValue> {
    public WebPromoClickUrlEvent(String webPromoId, String url) {
        super("web_promo_click_url", new WebPromoClickUrlValue(webPromoId, url));
    }
}
