/*
 * Enumerates patient status values that Gson parses from JSON names. Each value carries a color
 * resource id, which getColor resolves to a color int for a given Context. Several codes share a
 * color: NEW_PATIENT, ACTIVE and COMMISSION_SENT all use celery.
 */
package ru.torlenia.models.telvatix.patient;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import com.google.gson.annotations.SerializedName;

public enum PartnershipProgramPatientStatusCode {
    @SerializedName("new_patient")
    NEW_PATIENT(R.color.celery),
    @SerializedName("active")
    ACTIVE(R.color.celery),
    @SerializedName("doctor_appointment_soon")
    DOCTOR_APPOINTMENT_SOON(R.color.supernova),
    @SerializedName("service_provided")
    SERVICE_PROVIDED(R.color.salmon),
    @SerializedName("commission_sent")
    COMMISSION_SENT(R.color.celery),
    @SerializedName("declined")
    DECLINED(R.color.salmon),
    /**
     * Without SerializedName, Gson matches this constant only by its own name.
     */
    UNKNOWN(R.color.silver);

    private int colorId;

    PartnershipProgramPatientStatusCode(int colorId) {
        this.colorId = colorId;
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getColorId() {
        return colorId;
    }
}
