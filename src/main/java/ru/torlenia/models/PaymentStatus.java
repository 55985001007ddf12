/*
 * Maps payment status strings to constants. Gson uses the SerializedName values, and toString
 * returns the same text.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

public enum PaymentStatus {
    @SerializedName("completed")
    COMPLETED("completed"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("error")
    ERROR("error"),
    UNDEFINED("UNDEFINED");

    private String text;

    PaymentStatus(String text) {
        this.text = text;
    }

    /**
     * The comparison is case-sensitive, so "Completed", null or any unknown text falls through to
     * UNDEFINED instead of throwing.
     */
    public static PaymentStatus fromString(String text) {
        for (PaymentStatus status : PaymentStatus.values()) {
            if (status.text.equals(text)) {
                return status;
            }
        }
        return UNDEFINED;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
