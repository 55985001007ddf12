/*
 * Stamps each outgoing request with three client headers (the platform name, the device identifier
 * from the application and a fixed version string), then passes the rebuilt request down the
 * chain.
 */
package ru.torlenia.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.torlenia.DoctorsHandbookApplication;

public class ApiHeadersRequestInterceptor implements Interceptor {

    private static final String HEADER_CLIENT_TYPE = "Client-Type";
    private static final String HEADER_CLIENT_DEVICE_UID = "Client-Device-Uid";
    private static final String HEADER_CLIENT_VERSION = "Client-Version";

    private static final String CLIENT = "android";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // header() replaces any existing value of the same name, so caller-set values are
        // overwritten; the method and body are copied from the original.
        Request.Builder requestBuilder = original.newBuilder()
                .header(HEADER_CLIENT_TYPE, CLIENT)
                .header(HEADER_CLIENT_DEVICE_UID, DoctorsHandbookApplication.getAppUid())
                .header(HEADER_CLIENT_VERSION, "4.36.1 (209)")
                .method(original.method(), original.body());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
