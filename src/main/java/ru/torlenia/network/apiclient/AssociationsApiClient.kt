/*
 * Loads the list of associations through AssociationsApiService, using the shared /api/v1/ base
 * URL and a TokenRefreshInterceptor over AuthStorage.getInstance().
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.models.Association
import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.service.AssociationsApiService

class AssociationsApiClient @Inject constructor(
) : BaseApiClient<AssociationsApiService>(
    AssociationsApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    fun getAssociations(): List<Association>? {
        val response = call(service.getAssociations())
        // Null when the payload is missing; failures throw ApiErrorThrowable from call() rather
        // than returning.
        return response?.associations
    }
}
