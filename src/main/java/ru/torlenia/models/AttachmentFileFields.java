/*
 * Holds read-only upload form fields named like the fields of an S3 signed POST form: policy, key,
 * and the x-amz signature, credential, algorithm and date. No constructor or setter assigns them,
 * so they are filled by Gson from JSON.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

public class AttachmentFileFields {

    private String policy;
    @SerializedName("x-amz-signature")
    private String xAmzSignature;
    @SerializedName("x-amz-credential")
    private String xAmzCredential;
    @SerializedName("x-amz-algorithm")
    private String xAmzAlgorithm;
    @SerializedName("x-amz-date")
    private String xAmzDate;
    private String key;

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getxAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public String getxAmzCredential() {
        return xAmzCredential;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public String getxAmzSignature() {
        return xAmzSignature;
    }
}
