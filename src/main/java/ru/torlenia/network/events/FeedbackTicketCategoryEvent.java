/*
 * Event type that carries a DataWrapperResponse of FeedbackCategoriesResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.models.FeedbackCategoriesResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class FeedbackTicketCategoryEvent extends BaseResponseEvent<DataWrapperResponse<FeedbackCategoriesResponse>> {
}
