/*
 * Fails a request before it reaches the network when the device reports no connection, throwing an
 * IOException subclass that callers can catch by type; otherwise the request proceeds unchanged.
 */
package ru.torlenia.network.interceptor;

import app.core.NetworkChecker;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that checks network availability
 * and throws {@link NoConnectivityException} when there is none
 */

public class ConnectivityInterceptor implements Interceptor {

    private final NetworkChecker networkChecker;
    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
        // The checker is built once per interceptor but queried on every request, so availability
        // is judged fresh for each call.
        networkChecker = new NetworkChecker(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!networkChecker.isNetworkAvailable()) {
            throw new NoConnectivityException();
        }

        Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
    }

    public class NoConnectivityException extends IOException {
        @Override
        public String getMessage() {
            return "No connectivity exception";
        }
    }
}
