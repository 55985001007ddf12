/*
 * Gson model of a presigned URL response: an id and a nested data object holding the method, URL
 * and form fields.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

public class PresignedUrl {

    @SerializedName("data")
    private PresignedUrlData data;

    private String id;

    public PresignedUrlData getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
