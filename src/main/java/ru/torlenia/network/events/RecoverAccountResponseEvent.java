package ru.torlenia.network.events;

import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of the password recovery request.
 */
public class RecoverAccountResponseEvent extends BaseResponseEvent<DataWrapperResponse<MessageResponse>> {
}
