/*
 * Event type that carries a DataWrapperResponse of InsurancePremiumResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.InsurancePremiumResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class InsurerPremiumCalculatedEvent extends BaseResponseEvent<DataWrapperResponse<InsurancePremiumResponse>> {
}
