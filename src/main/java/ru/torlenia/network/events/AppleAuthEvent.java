/*
 * Event type whose wrapped data is left as a plain Object.
 */
package ru.torlenia.network.events;

import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

public class AppleAuthEvent extends BaseResponseEvent<DataWrapperResponse<Object>> { }
