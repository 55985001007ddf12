/*
 * Holds read-only attachment limits from JSON: a maximum file count, a maximum size and the
 * allowed MIME types.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttachmentLimits {

    @SerializedName("max_quantity")
    private int maxQuantity;
    /**
     * Stored as a long, so limits above the int range still fit.
     */
    @SerializedName("max_size")
    private long maxSize;
    @SerializedName("allowed_mime_types")
    private List<String> allowedMimeTypes;

    public List<String> getAllowedMimeTypes() {
        return allowedMimeTypes;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
