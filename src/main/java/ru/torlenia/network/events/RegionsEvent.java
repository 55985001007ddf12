package ru.torlenia.network.events;

import ru.torlenia.network.response.RegionsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * The list of regions.
 */
public class RegionsEvent extends BaseResponseEvent<DataWrapperResponse<RegionsResponse>> {
}
