/*
 * Carries a response of any type paired with the tag of the request that produced it; both stay
 * null until set.
 */
package ru.torlenia.network.events.base;

public class BaseResponseEvent<T> {
    private String requestTag;
    private T response;

    public String getRequestTag() {
        return requestTag;
    }

    public T getResponse() {
        return response;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
