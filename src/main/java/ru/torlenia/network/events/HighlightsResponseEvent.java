/*
 * Event type that carries a DataWrapperResponse of HighlightsResponse from the same package.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class HighlightsResponseEvent extends BaseResponseEvent<DataWrapperResponse<HighlightsResponse>> {
}
