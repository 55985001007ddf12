package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the server needs to hand out an upload form for a local file.
 */
public class FileInfo {

    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("size")
    private final long size;
    @SerializedName("mime_type")
    private final String mimeType;

    public FileInfo(String id, FileInfo file) {
        this(id, file.name, file.size, file.mimeType);
    }

    public FileInfo(String id, String name, long size, String mimeType) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }
}
