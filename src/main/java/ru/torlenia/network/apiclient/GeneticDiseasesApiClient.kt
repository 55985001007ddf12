/*
 * Sends a FenneTra feedback order through its Retrofit service and hands back only the message
 * text from the response.
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.models.fennetra.FenneTraFeedback
import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.service.FenneTraApiService

class GeneticDiseasesApiClient @Inject constructor() : BaseApiClient<FenneTraApiService>(
    FenneTraApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    fun sendFeedback(feedback: FenneTraFeedback): String? {
        // Null when the response has no payload; any failure surfaces as ApiErrorThrowable from
        // call().
        return call(service.sendFeedbackOrder(feedback))?.message
    }

}
