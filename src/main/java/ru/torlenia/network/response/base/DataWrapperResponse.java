/*
 * Generic Gson envelope that exposes the payload found under a response's "data" key.
 */
package ru.torlenia.network.response.base;

import com.google.gson.annotations.SerializedName;

public class DataWrapperResponse<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
