/*
 * Retrofit service that POSTs a FenneTraFeedback, serialized by the configured converter, to
 * feedback/genetic_diseases_v2 and expects a wrapped MessageResponse.
 */
package ru.torlenia.network.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import ru.torlenia.models.fennetra.FenneTraFeedback
import ru.torlenia.network.response.MessageResponse
import ru.torlenia.network.response.base.DataWrapperResponse

interface FenneTraApiService {

    @POST("feedback/genetic_diseases_v2")
    fun sendFeedbackOrder(@Body feedback: FenneTraFeedback): Call<DataWrapperResponse<MessageResponse>>
}
