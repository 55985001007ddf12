/*
 * Event type that carries a DataWrapperResponse of NewsListResponse, separate from the other news
 * list events.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.NewsListResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class CovidNewsPreviewListEvent extends BaseResponseEvent<DataWrapperResponse<NewsListResponse>> {
}
