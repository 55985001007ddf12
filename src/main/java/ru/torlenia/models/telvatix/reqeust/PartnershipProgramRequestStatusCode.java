package ru.torlenia.models.telvatix.reqeust;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import t8.c_2;

/**
 * Constant order fixes the parceled ordinals. ARCHIVED pairs with "program_archived", not
 * "archived".
 */
public enum PartnershipProgramRequestStatusCode {
    @c_2("active")
    ACTIVE(R.color.celery),
    @c_2("awaiting_partner_approval")
    AWAITING_PARTNER_APPROVAL(R.color.supernova),
    @c_2("declined")
    DECLINED(R.color.salmon),
    @c_2("program_archived")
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
