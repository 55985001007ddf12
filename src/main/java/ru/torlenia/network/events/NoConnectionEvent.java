/*
 * Event that carries an ApiError payload through BaseResponseEvent.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.error.ApiError;
import ru.torlenia.network.events.base.BaseResponseEvent;

public class NoConnectionEvent extends BaseResponseEvent<ApiError> {
}
