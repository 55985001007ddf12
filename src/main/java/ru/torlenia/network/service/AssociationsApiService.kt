/*
 * Retrofit service with one GET on associations, returning an unexecuted Call whose body is a
 * wrapped AssociationsResponse.
 */
package ru.torlenia.network.service

import retrofit2.Call
import retrofit2.http.GET

import ru.torlenia.network.response.AssociationsResponse
import ru.torlenia.network.response.base.DataWrapperResponse

interface AssociationsApiService {

    @GET("associations")
    fun getAssociations(): Call<DataWrapperResponse<AssociationsResponse>>
}
