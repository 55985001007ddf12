package ru.torlenia.network.events;

import ru.torlenia.network.response.WebPromoResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * One web promo page.
 */
public class WebPromoResponseEvent extends BaseResponseEvent<DataWrapperResponse<WebPromoResponse>> {
}
