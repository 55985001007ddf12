/*
 * Event type that carries a DataWrapperResponse of CheckPaymentStatusResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.models.CheckPaymentStatusResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class CheckPaymentStatusEvent extends BaseResponseEvent<DataWrapperResponse<CheckPaymentStatusResponse>> {
}
