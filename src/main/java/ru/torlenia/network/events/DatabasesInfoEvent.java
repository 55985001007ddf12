/*
 * Event type that carries a DataWrapperResponse of DatabasesInfoResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.DatabasesInfoResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class DatabasesInfoEvent extends BaseResponseEvent<DataWrapperResponse<DatabasesInfoResponse>> {
}
