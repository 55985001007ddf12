/*
 * Event type that carries a DataWrapperResponse of FaqResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.FaqResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class FaqEvent extends BaseResponseEvent<DataWrapperResponse<FaqResponse>> {
}
