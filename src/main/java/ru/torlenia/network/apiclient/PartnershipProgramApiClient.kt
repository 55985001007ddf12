/*
 * Asks the TelvaTix service for the first page, with a page size of one, filtered by a set of
 * specialization ids, and returns the whole TelvaTixResponse.
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import app.core.CollectionJoiner
import data.AuthStorage

import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.response.TelvaTixResponse
import ru.torlenia.network.service.TelvaTixApiService

class PartnershipProgramApiClient @Inject constructor() : BaseApiClient<TelvaTixApiService>(
    TelvaTixApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    companion object {
        private const val INITIAL_PAGE = 1
        private const val ONE = 1
    }

    fun getSurveyStatus(specializationsIds: Set<Int>): TelvaTixResponse? {
        // CollectionJoiner flattens the set into the one value the specializations parameter
        // takes.
        val specializationIds = CollectionJoiner.join(specializationsIds)

        // page, per page, only with screening, specializations, cities
        val telvaTix = service.getTelvaTix(
            INITIAL_PAGE,
            ONE,
            false,
            specializationIds,
            null
        )

        // Returns null when the successful response has no data; errors throw ApiErrorThrowable.
        return call(telvaTix)
    }
}
