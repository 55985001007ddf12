/*
 * Posts a free-form JSON event to the base URL itself, since "./" resolves to the base path, and
 * expects a wrapped message reply.
 */
package ru.torlenia.network.service;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.torlenia.network.response.MessageResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface EventsApiService {
    @POST("./")
    Call<DataWrapperResponse<MessageResponse>> addEvent(@Body JsonObject body);
}
