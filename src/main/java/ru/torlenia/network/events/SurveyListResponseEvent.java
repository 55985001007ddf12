package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.SurveyListResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Event carrying the wrapped SurveyListResponse.
 */
public class SurveyListResponseEvent extends BaseResponseEvent<DataWrapperResponse<SurveyListResponse>> {
}
