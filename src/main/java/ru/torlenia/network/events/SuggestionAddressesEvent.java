package ru.torlenia.network.events;

import ru.torlenia.network.response.SuggestionAddressesResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Address suggestions.
 */
public class SuggestionAddressesEvent extends BaseResponseEvent<DataWrapperResponse<SuggestionAddressesResponse>> {
}
