/*
 * Logs each request and its response after the call completes, choosing XML, JSON or plain
 * formatting from the body's media subtype. intercept runs the request first and only then logs
 * both sides, so a request whose proceed throws is never logged. Request bodies are serialised
 * into a separate buffer, and response bodies are read through a peek, so the body stream the
 * caller gets remains unread.
 */
package ru.torlenia.network.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    private final String TAG_REQUEST = "OK_HTTP_REQUEST";
    private final String TAG_RESPONSE = "OK_HTTP_RESPONSE";

    private final String CONTENT_SUBTYPE_JSON = "json";
    private final String CONTENT_SUBTYPE_XML = "xml";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        logRequest(request);
        logResponse(response);

        return response;
    }

    /**
     * Writes the body into a fresh buffer and decodes it as UTF-8; a null body gives an empty
     * string, and a write failure gives a fixed placeholder instead of an exception.
     */
    private String bodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } else
                return "";
        } catch (final IOException e) {
            return "BODY READ ERROR";
        }
    }

    private String getResponseBodyString(Response response) {
        try {
            // peekBody copies up to the given byte count without consuming the real body, so
            // downstream code can still read it; Long.MAX_VALUE removes the cap, copying the whole
            // body into memory.
            return response.peekBody(Long.MAX_VALUE).string();
        } catch (IOException e) {
            e.printStackTrace();
            return "BODY READ ERROR";
        }
    }

    private void logRequest(Request request) {
        Logger.t(TAG_REQUEST).d(request.method() + " " + request.url() + "\n\n" + request.headers().toString());
        if (request.body() != null) {
            if (request.body().contentType() == null) {
                Logger.e("subtype() == null, Could not parse string");
                Logger.t(TAG_REQUEST).d(bodyToString(request.body()));
            } else {
                // The subtype is compared exactly, so application/json selects JSON formatting,
                // but a subtype such as vnd.api+json falls through to plain logging.
                if (request.body().contentType().subtype().equals(CONTENT_SUBTYPE_XML)) {
                    Logger.t(TAG_REQUEST).xml(bodyToString(request.body()));
                } else if (request.body().contentType().subtype().equals(CONTENT_SUBTYPE_JSON)) {
                    Logger.t(TAG_REQUEST).json(bodyToString(request.body()));
                } else {
                    Logger.t(TAG_REQUEST).d(bodyToString(request.body()));
                }
            }

        }
    }

    private void logResponse(Response response) {
        Logger.t(TAG_RESPONSE).d(response.request().method() + " " + response.request().url() + "\n\nCode: " + response.code() + "\nMessage: " + response.message() + "\n" + response.request().headers().toString());
        if (response.body() != null) {
            if (response.body().contentType() == null) {
                Logger.t(TAG_RESPONSE).d(getResponseBodyString(response));
            } else {
                if (response.body().contentType().subtype().equals(CONTENT_SUBTYPE_XML)) {
                    Logger.t(TAG_RESPONSE).xml(getResponseBodyString(response));
                } else if (response.body().contentType().subtype().equals(CONTENT_SUBTYPE_JSON)) {
                    Logger.t(TAG_RESPONSE).json(getResponseBodyString(response));
                } else {
                    Logger.t(TAG_RESPONSE).d(getResponseBodyString(response));
                }
            }
        }
    }
}
