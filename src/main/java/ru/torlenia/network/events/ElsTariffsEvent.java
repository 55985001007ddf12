/*
 * Event type that carries a DataWrapperResponse of ElsTariffsResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.ElsTariffsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class ElsTariffsEvent extends BaseResponseEvent<DataWrapperResponse<ElsTariffsResponse>> {}
