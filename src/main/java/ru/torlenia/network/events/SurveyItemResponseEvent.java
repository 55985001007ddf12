package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.SurveyItemResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Event carrying the wrapped SurveyItemResponse.
 */
public class SurveyItemResponseEvent extends BaseResponseEvent<DataWrapperResponse<SurveyItemResponse>> {
}
