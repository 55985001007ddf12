/*
 * A stats event named web_promo_read_time, stamped now, whose value holds the web promo id and the
 * seconds spent reading.
 */
package ru.torlenia.models.statsevent;

import ru.torlenia.models.statsevent.value.WebPromoReadTimeEventValue;

public class WebPromoReadTimeEvent extends BaseStatsEvent<WebPromoReadTimeEventValue> {
    public WebPromoReadTimeEvent(String webPromoId, int readTimeSeconds) {
        super("web_promo_read_time", new WebPromoReadTimeEventValue(webPromoId, readTimeSeconds));
    }
}
