/*
 * Payment status answer filled by Gson.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of payments/status.
 */
public class CheckPaymentStatusResponse {
    @SerializedName("status")
    private PaymentStatus status;

    /**
     * A status missing from the JSON, or null, reads as UNDEFINED, so callers never get null.
     */
    public PaymentStatus getStatus() {
        return status == null ? PaymentStatus.UNDEFINED : status;
    }
}
