package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * A file already uploaded to the storage, attached to a support ticket by its url and key.
 */
public class StorageFileAttachment {
    @SerializedName("url")
    private final String url;
    @SerializedName("key")
    private final String key;
    @SerializedName("name")
    private final String name;

    public StorageFileAttachment(String url, String key, String name) {
        this.url = url;
        this.key = key;
        this.name = name;
    }
}
