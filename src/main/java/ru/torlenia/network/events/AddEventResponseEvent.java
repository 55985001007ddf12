/*
 * Event type that carries a DataWrapperResponse of MessageResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class AddEventResponseEvent extends BaseResponseEvent<DataWrapperResponse<MessageResponse>> {
}
