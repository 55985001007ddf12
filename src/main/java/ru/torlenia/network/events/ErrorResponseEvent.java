package ru.torlenia.network.events;

import ru.torlenia.network.error.ApiError;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Ошибка при запросе данных с сервера.
 */
public class ErrorResponseEvent extends BaseResponseEvent<ApiError> {
}
