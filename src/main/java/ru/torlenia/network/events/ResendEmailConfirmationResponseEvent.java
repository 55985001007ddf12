package ru.torlenia.network.events;

import com.google.gson.JsonObject;

import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of the request to send the e-mail confirmation letter again.
 */
public class ResendEmailConfirmationResponseEvent extends BaseResponseEvent<DataWrapperResponse<JsonObject>> {
}
