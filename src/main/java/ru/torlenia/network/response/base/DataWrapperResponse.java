package ru.torlenia.network.response.base;

import t8.c_2;

/**
 * Shared envelope: every wrapped call in these services reads its payload through getData.
 */
public class DataWrapperResponse<T> {

    @c_2("data")
    private T data;

    public T getData() {
        return data;
    }
}
