/*
 * Event type that carries a DataWrapperResponse of RalteRoGetItemsResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.RalteRoGetItemsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class RalteRoGetItemsEvent extends BaseResponseEvent<DataWrapperResponse<RalteRoGetItemsResponse>> {
}
