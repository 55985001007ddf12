/*
 * Event type that carries a DataWrapperResponse of TelvaTixResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.TelvaTixResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class HasTelvaTixEvent extends BaseResponseEvent<DataWrapperResponse<TelvaTixResponse>> {
}
