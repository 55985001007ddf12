/*
 * Maps each accounting status code from JSON to a color resource. The two awaiting states share
 * one color, payment success has its own, and UNKNOWN, which has no JSON name, uses a third.
 */
package ru.torlenia.models.telvatix.accounting;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import com.google.gson.annotations.SerializedName;

/**
 * Перечисление кода статуса документа для бухгалтерского учета для {@link PartnershipProgramAccountingDocumentStatus}
 */
public enum PartnershipProgramAccountingDocumentStatusCode {

    @SerializedName("awaiting_signing")
    AWAITING_SIGNATURE(R.color.supernova),

    @SerializedName("awaiting_payment")
    AWAITING_PAYMENT(R.color.supernova),

    @SerializedName("payment_success")
    PAYMENT_SUCCESS(R.color.celery),

    UNKNOWN(R.color.silver);

    private int colorId;

    PartnershipProgramAccountingDocumentStatusCode(int colorId) {
        this.colorId = colorId;
    }

    /**
     * Resolves the stored resource id to an actual color value through the given Context.
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getColorId() {
        return colorId;

    }

}
