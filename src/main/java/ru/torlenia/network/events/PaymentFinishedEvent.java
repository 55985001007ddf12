package ru.torlenia.network.events;

import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of the payment-finish callback URL.
 */
public class PaymentFinishedEvent extends BaseResponseEvent<DataWrapperResponse> {
}
