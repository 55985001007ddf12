/*
 * Retrofit service that GETs accounts/me; Retrofit generates the implementation, and the returned
 * Call runs only when executed or enqueued.
 */
package ru.torlenia.network.service

import retrofit2.Call
import retrofit2.http.GET

import ru.torlenia.network.response.AccountResponse
import ru.torlenia.network.response.base.DataWrapperResponse

interface AccountApiService {

    @GET("accounts/me")
    fun getAccount(): Call<DataWrapperResponse<AccountResponse>>
}
