/*
 * Base for interceptors that fake a response: createResponse still sends the request through the
 * chain, then rewrites the received response's code, message and protocol and swaps in the given
 * JSON body.
 */
package ru.torlenia.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.torlenia.network.HttpStatusCode;

public abstract class MockInterceptor implements Interceptor {

    private final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    protected Response createEmptyResponse(Chain chain, HttpStatusCode code) throws IOException {
        return createResponse(chain, "", code);
    }

    protected Response createResponse(Chain chain, String jsonData, HttpStatusCode code) throws IOException {
        // The real call is made first, so a faked response still depends on the network and the
        // server.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .code(code.getCode())
                .protocol(Protocol.HTTP_2)
                .message(code.getMessage())
                .body(ResponseBody.create(MEDIA_TYPE_JSON, jsonData))
                .addHeader("content-type", "application/json")
                .build();
    }
}
