/*
 * Adds a patient status code on top of BaseStatus and keeps it across parceling. Both the read
 * side and the write side handle superclass fields first and then the code. No setter exists for
 * code, and among the code shown only the Parcel constructor assigns it.
 */
package ru.torlenia.models.telvatix.patient;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.telvatix.BaseStatus;

public class PartnershipProgramPatientStatus extends BaseStatus {
    private PartnershipProgramPatientStatusCode code;

    public PartnershipProgramPatientStatus() {
    }

    protected PartnershipProgramPatientStatus(Parcel in) {
        super(in);
        int tmpCode = in.readInt();
        // -1 marks a null code, and any other value is an ordinal into
        // PartnershipProgramPatientStatusCode.values(). Reordering the constants changes what a
        // given number reads back as; today, for example, 5 is DECLINED and 6 is UNKNOWN.
        code = tmpCode == -1 ? null : PartnershipProgramPatientStatusCode.values()[tmpCode];
    }

    public PartnershipProgramPatientStatusCode getCode() {
        return code;
    }

    public static final Parcelable.Creator<PartnershipProgramPatientStatus> CREATOR = new Parcelable.Creator<PartnershipProgramPatientStatus>() {
        @Override
        public PartnershipProgramPatientStatus createFromParcel(Parcel in) {
            return new PartnershipProgramPatientStatus(in);
        }

        @Override
        public PartnershipProgramPatientStatus[] newArray(int size) {
            return new PartnershipProgramPatientStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code == null ? -1 : code.ordinal());
    }
}
