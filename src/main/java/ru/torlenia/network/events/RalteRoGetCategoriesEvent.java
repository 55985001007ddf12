/*
 * Event type that carries a DataWrapperResponse of RalteRoGetCategoriesResponse through the
 * generic BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.RalteRoGetCategoriesResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class RalteRoGetCategoriesEvent extends BaseResponseEvent<DataWrapperResponse<RalteRoGetCategoriesResponse>> {
}
