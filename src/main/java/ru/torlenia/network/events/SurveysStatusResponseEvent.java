package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.SurveysStatusResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Event carrying the wrapped SurveysStatusResponse.
 */
public class SurveysStatusResponseEvent extends BaseResponseEvent<DataWrapperResponse<SurveysStatusResponse>> {
}
