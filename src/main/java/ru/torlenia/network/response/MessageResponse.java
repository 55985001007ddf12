/*
 * Wraps the message string of a reply that carries only text.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class MessageResponse {

    @SerializedName("message")
    @Getter
    private String message;

}
