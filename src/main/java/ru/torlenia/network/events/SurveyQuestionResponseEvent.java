package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.SurveyQuestionResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Event carrying the wrapped SurveyQuestionResponse.
 */
public class SurveyQuestionResponseEvent extends BaseResponseEvent<DataWrapperResponse<SurveyQuestionResponse>> {
}
