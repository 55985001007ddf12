/*
 * Event type that carries a DataWrapperResponse of NewsCategoriesResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.NewsCategoriesResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class NewsCategoriesEvent extends BaseResponseEvent<DataWrapperResponse<NewsCategoriesResponse>> {
}
