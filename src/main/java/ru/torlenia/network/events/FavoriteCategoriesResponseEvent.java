/*
 * Event type that carries a DataWrapperResponse of FavoriteCategoriesResponse through the generic
 * BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.FavoriteCategoriesResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class FavoriteCategoriesResponseEvent extends BaseResponseEvent<DataWrapperResponse<FavoriteCategoriesResponse>> {}
