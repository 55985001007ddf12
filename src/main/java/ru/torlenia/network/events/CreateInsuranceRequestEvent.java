/*
 * Event type that carries a DataWrapperResponse of PaymentParamsResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class CreateInsuranceRequestEvent extends BaseResponseEvent<DataWrapperResponse<PaymentParamsResponse>> {

}
