/*
 * Event type that carries a DataWrapperResponse of GetPresentationResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.GetPresentationResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class GetPresentationResponseEvent extends BaseResponseEvent<DataWrapperResponse<GetPresentationResponse>> {
}
