/*
 * Event type that carries a DataWrapperResponse of AccountResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.AccountResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class AccountResponseEvent extends BaseResponseEvent<DataWrapperResponse<AccountResponse>> {
}
