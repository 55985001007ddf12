/*
 * Event type that carries a DataWrapperResponse of RalteRoGetContentResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.RalteRoGetContentResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class RalteRoGetContentEvent extends BaseResponseEvent<DataWrapperResponse<RalteRoGetContentResponse>> {
}
