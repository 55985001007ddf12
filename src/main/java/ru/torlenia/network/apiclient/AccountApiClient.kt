/*
 * Fetches the account and its device data through a Retrofit service that BaseApiClient builds
 * against the ru.torlenia.api.url property or its default host.
 */
package ru.torlenia.network.apiclient

import javax.inject.Inject

import data.AuthStorage

import ru.torlenia.models.Account
import ru.torlenia.models.DeviceData
import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.service.AccountApiService

class AccountApiClient @Inject constructor(
) : BaseApiClient<AccountApiService>(
    AccountApiService::class.java,
    System.getProperty("ru.torlenia.api.url", "https://backend.example") + "/api/v1/",
    TokenRefreshInterceptor(AuthStorage.getInstance())
) {

    fun getAccount(): Pair<Account?, DeviceData?> {
        val response = call(service.getAccount())
        // A missing payload yields a pair of two nulls, and failures arrive as ApiErrorThrowable
        // from call().
        return response?.account to response?.deviceData
    }
}
