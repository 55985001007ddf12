/*
 * Retrofit service that PUTs to accounts/fcm_token; the map is sent as the body, so its keys
 * become the body's field names.
 */
package ru.torlenia.network.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

import ru.torlenia.network.response.MessageResponse
import ru.torlenia.network.response.base.DataWrapperResponse

interface PushApiService {

    @PUT("accounts/fcm_token")
    fun updateFirebaseInstanceId(@Body fcmToken: Map<String, String>): Call<DataWrapperResponse<MessageResponse>>
}
