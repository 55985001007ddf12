/*
 * Event for a created feedback ticket that keeps the ticket given at construction alongside the
 * wrapped MessageResponse reply.
 */
package ru.torlenia.network.events;

import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Сообщение о создании тикета обратной связи
 */
public class CreateFeedbackTicketResponseEvent extends BaseResponseEvent<DataWrapperResponse<MessageResponse>> {

    private FeedbackTicket feedbackTicket;

    public CreateFeedbackTicketResponseEvent(FeedbackTicket feedbackTicket) {
        this.feedbackTicket = feedbackTicket;
    }

    public FeedbackTicket getFeedbackTicket() {
        return feedbackTicket;
    }

    /**
     * Reads through getResponse().getData(), so the response must be set with non-null data first.
     */
    public String getMessage() {
        return getResponse().getData().getMessage();
    }
}
