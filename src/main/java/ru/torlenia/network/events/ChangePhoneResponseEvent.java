/*
 * Event type that carries a DataWrapperResponse of AccountResponse for the phone change reply.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.AccountResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class ChangePhoneResponseEvent extends BaseResponseEvent<DataWrapperResponse<AccountResponse>> {
}
