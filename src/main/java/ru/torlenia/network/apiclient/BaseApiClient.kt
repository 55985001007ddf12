/*
 * Builds one Retrofit service per subclass and runs its requests synchronously, unwrapping the
 * data field of each DataWrapperResponse. The constructor wires an OkHttp client from the given
 * token interceptor, the fixed header, logger and connectivity interceptors, and an optional mock
 * interceptor. It then creates service from apiClass, and subclasses pass each Call from service
 * to call().
 */
package ru.torlenia.network.apiclient

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.torlenia.DoctorsHandbookApplication
import ru.torlenia.network.ErrorApiUtils
import ru.torlenia.network.OkHttpClientFactory
import ru.torlenia.network.error.ApiErrorThrowable
import ru.torlenia.network.error.MedApiError
import ru.torlenia.network.error.NoConnectionError
import ru.torlenia.network.interceptor.ApiHeadersRequestInterceptor
import ru.torlenia.network.interceptor.ConnectivityInterceptor
import ru.torlenia.network.interceptor.LoggerInterceptor
import ru.torlenia.network.interceptor.MockInterceptor
import ru.torlenia.network.interceptor.TokenRefreshInterceptor
import ru.torlenia.network.response.base.DataWrapperResponse

open class BaseApiClient<out T>(
    apiClass: Class<T>,
    baseUrl: String,
    interceptor: TokenRefreshInterceptor?,
    mockInterceptor: MockInterceptor? = null
) {

    companion object {
        private const val UNKNOWN_ERROR_MSG = "Неизвестная ошибка"
    }

    @JvmField
    protected val service: T
    init {
        val okHttpClient: OkHttpClient = OkHttpClientFactory.create(
            interceptor,
            ApiHeadersRequestInterceptor(),
            LoggerInterceptor(),
            ConnectivityInterceptor(DoctorsHandbookApplication.getInstance()),
            mockInterceptor
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(DoctorsHandbookApplication.getInstance()))
            .build()
        service = retrofit.create(apiClass)
    }

    /**
     * Blocks the calling thread until the response arrives. A 2xx response returns body().data,
     * which is null for an empty body or missing data.
     */
    protected fun <T> call(call: Call<DataWrapperResponse<T>>): T? {
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()?.data
            } else {
                val error = ErrorApiUtils.parseError(response)
                throw ApiErrorThrowable(error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A NoConnectivityException becomes NoConnectionError, and every other exception
            // caught here becomes MedApiError with code -1 and the fixed message, so callers see
            // only ApiErrorThrowable.
            val apiError = when (e) {
                is ConnectivityInterceptor.NoConnectivityException -> NoConnectionError()
                else -> MedApiError(-1, UNKNOWN_ERROR_MSG)
            }
            throw ApiErrorThrowable(apiError)
        }
    }

}
