/*
 * Carries the HTTP method, URL and form fields nested under data in a presigned URL response; only
 * getters are exposed.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

public class PresignedUrlData {

    @SerializedName("fields")
    private AttachmentFileFields fields;

    private String method;
    private String url;

    public AttachmentFileFields getFields() {
        return fields;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
