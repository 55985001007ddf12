/*
 * Event type that carries a DataWrapperResponse of ThesaurusArticleResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.ThesaurusArticleResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class ElsThesaurusArticleEvent extends BaseResponseEvent<DataWrapperResponse<ThesaurusArticleResponse>> {}
