/*
 * Event type that carries a DataWrapperResponse of InsuranceTariffsResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.InsuranceTariffsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class InsuranceTariffsEvent extends BaseResponseEvent<DataWrapperResponse<InsuranceTariffsResponse>> {

}
