/*
 * Builds OkHttpClient instances with 60-second read and connect timeouts. Each given interceptor
 * is added in a fixed order: connectivity, API headers, token refresh, then mock. Null arguments
 * are skipped.
 */
package ru.torlenia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import ru.torlenia.network.interceptor.ApiHeadersRequestInterceptor;
import ru.torlenia.network.interceptor.ConnectivityInterceptor;
import ru.torlenia.network.interceptor.LoggerInterceptor;
import ru.torlenia.network.interceptor.MockInterceptor;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;

public class OkHttpClientFactory {

	private static final int DEFAULT_TIMEOUT_SEC = 60;

	private OkHttpClientFactory(){}

	public static OkHttpClient create(TokenRefreshInterceptor authTokenInterceptor, ApiHeadersRequestInterceptor apiHeadersInterceptor, LoggerInterceptor loggerInterceptor, ConnectivityInterceptor networkInterceptor){
		// Passes null for the mock interceptor, so clients from this overload have none.
		return create(authTokenInterceptor, apiHeadersInterceptor, loggerInterceptor, networkInterceptor, null);
	}

	public static OkHttpClient create(TokenRefreshInterceptor authTokenInterceptor, ApiHeadersRequestInterceptor apiHeadersInterceptor, LoggerInterceptor loggerInterceptor, ConnectivityInterceptor networkInterceptor, MockInterceptor mockInterceptor){
		// The write timeout is not set here, so OkHttp's default applies.
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.readTimeout(DEFAULT_TIMEOUT_SEC, TimeUnit.SECONDS)
				.connectTimeout(DEFAULT_TIMEOUT_SEC, TimeUnit.SECONDS);

		// OkHttp runs application interceptors in the order they were added. The connectivity
		// check therefore runs first and can stop a request before the headers or token logic
		// runs. The mock interceptor runs last and sees the request with headers and token already
		// applied.
		if (networkInterceptor != null){
			clientBuilder.addInterceptor(networkInterceptor);
		}

		if(apiHeadersInterceptor != null){
			clientBuilder.addInterceptor(apiHeadersInterceptor);
		}

		if (authTokenInterceptor != null){
			clientBuilder.addInterceptor(authTokenInterceptor);
		}

		if (mockInterceptor != null){
			clientBuilder.addInterceptor(mockInterceptor);
		}

		return clientBuilder.build();
	}
}
