/*
 * Sends a push token to the backend as a one-entry map through PushApiService, returning the
 * MessageResponse payload.
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.response.MessageResponse
import ru.torlenia.network.service.PushApiService

class PushApiClient @Inject constructor() : BaseApiClient<PushApiService>(
    PushApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    companion object {
        private const val TOKEN_KEY = "fcm_token"
    }

    fun updateToken(token: String): MessageResponse? {
        // The map holds a single entry keyed fcm_token; for example, token abc gives
        // {fcm_token=abc}.
        val map = mapOf(TOKEN_KEY to token)
        return call(service.updateFirebaseInstanceId(map))
    }

}
