/*
 * Event type that carries a DataWrapperResponse of NewsListResponse for the general news list.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.NewsListResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class NewsListResponseEvent extends BaseResponseEvent<DataWrapperResponse<NewsListResponse>> {
}
