/*
 * Event type that carries a DataWrapperResponse of NewsResponse for a single news item.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.NewsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class NewsResponseEvent extends BaseResponseEvent<DataWrapperResponse<NewsResponse>> {
}
