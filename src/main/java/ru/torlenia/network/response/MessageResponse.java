package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

public class MessageResponse {

    /**
     * Renaming this field renames getMessage(), which callers depend on.
     */
    @c_2("message")
    @Getter
    private String message;

}
