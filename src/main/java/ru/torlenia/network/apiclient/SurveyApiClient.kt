/*
 * Fetches the surveys status from SurveysApiService with no parameters, running the request
 * synchronously through BaseApiClient.call().
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.response.SurveysStatusResponse
import ru.torlenia.network.service.SurveysApiService

class SurveyApiClient @Inject constructor() : BaseApiClient<SurveysApiService>(
    SurveysApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    fun getSurveyStatus(): SurveysStatusResponse? {
        // Building the Call sends nothing; the request goes out only when call() executes it.
        val surveysStatus = service.getSurveysStatus()
        return call(surveysStatus)
    }
}
