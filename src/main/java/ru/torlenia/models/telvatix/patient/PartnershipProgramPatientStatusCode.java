package ru.torlenia.models.telvatix.patient;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.torlenia.R;

import t8.c_2;

/**
 * Constant order fixes the ordinals parceled by PartnershipProgramPatientStatus. Several constants
 * share a color, so a color id does not identify a status.
 */
public enum PartnershipProgramPatientStatusCode {
    @c_2("new_patient")
    NEW_PATIENT(R.color.celery),
    @c_2("active")
    ACTIVE(R.color.celery),
    @c_2("doctor_appointment_soon")
    DOCTOR_APPOINTMENT_SOON(R.color.supernova),
    @c_2("service_provided")
    SERVICE_PROVIDED(R.color.salmon),
    @c_2("commission_sent")
    COMMISSION_SENT(R.color.celery),
    @c_2("declined")
    DECLINED(R.color.salmon),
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
