/*
 * Lists the contract status values that Gson reads from their JSON names. Each value is tied to a
 * color resource, which getColor resolves against a Context and getColorId returns unresolved.
 */
package ru.torlenia.models.telvatix.membershipcontract;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import com.google.gson.annotations.SerializedName;

public enum PartnershipProgramMembershipContractStatusCode {
    @SerializedName("awaiting_documents")
    AWAITING_DOCUMENTS(R.color.silver),
    @SerializedName("awaiting_additional_documents")
    AWAITING_ADDITIONAL_DOCUMENTS(R.color.silver),
    @SerializedName("awaiting_documents_approval")
    AWAITING_DOCUMENTS_APPROVAL(R.color.supernova),
    @SerializedName("awaiting_signing")
    AWAITING_SIGNING(R.color.supernova),
    @SerializedName("active")
    ACTIVE(R.color.celery),
    @SerializedName("archived")
    ARCHIVED(R.color.silver),
    @SerializedName("banned")
    BANNED(R.color.salmon),
    /**
     * Has no SerializedName, so Gson matches it only by the text UNKNOWN.
     */
    UNKNOWN(R.color.silver);

    private int colorId;

    PartnershipProgramMembershipContractStatusCode(int colorId) {
        this.colorId = colorId;
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getColorId() {
        return colorId;
    }

    /**
     * True only for AWAITING_SIGNING and ACTIVE; every other code, UNKNOWN included, hides the
     * contract file download.
     */
    public boolean shouldShowContractFileDownload() {
        return equals(AWAITING_SIGNING) || equals(ACTIVE);
    }
}
