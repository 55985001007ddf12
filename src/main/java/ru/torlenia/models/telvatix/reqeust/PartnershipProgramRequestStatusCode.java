/*
 * Request status values that Gson reads from their JSON names. Each holds a color resource id,
 * exposed unresolved or resolved against a Context.
 */
package ru.torlenia.models.telvatix.reqeust;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import com.google.gson.annotations.SerializedName;

public enum PartnershipProgramRequestStatusCode {
    @SerializedName("active")
    ACTIVE(R.color.celery),
    @SerializedName("awaiting_partner_approval")
    AWAITING_PARTNER_APPROVAL(R.color.supernova),
    @SerializedName("declined")
    DECLINED(R.color.salmon),
    /**
     * Gson maps the JSON value program_archived to this constant; the constant's own name plays no
     * part in parsing.
     */
    @SerializedName("program_archived")
    ARCHIVED(R.color.silver),
    UNKNOWN(R.color.silver);

    private int colorId;

    PartnershipProgramRequestStatusCode(int colorId) {
        this.colorId = colorId;
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getColorId() {
        return colorId;
    }
}
