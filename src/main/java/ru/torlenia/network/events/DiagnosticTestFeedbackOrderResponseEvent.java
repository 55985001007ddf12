/*
 * Exposes the message text from a wrapped response payload; it reads straight through the
 * wrapper's data with no null checks.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class DiagnosticTestFeedbackOrderResponseEvent extends BaseResponseEvent<DataWrapperResponse<MessageResponse>> {
    public String getMessage() {
        return getResponse().getData().getMessage();
    }

}
