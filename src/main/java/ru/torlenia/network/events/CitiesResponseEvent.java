package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.CitiesResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Ответ на запрос городов для локаций.
 */

public class CitiesResponseEvent extends BaseResponseEvent<DataWrapperResponse<CitiesResponse>> {
}
