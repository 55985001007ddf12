/*
 * Adds a status code to the shared status fields and parcels it after them, giving accounting
 * documents a status type that Android can rebuild from a Parcel.
 */
package ru.torlenia.models.telvatix.accounting;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.telvatix.BaseStatus;

/**
 * Статус документа бухгалтерского учета по партнерской программе
 */
public class PartnershipProgramAccountingDocumentStatus extends BaseStatus {

    private PartnershipProgramAccountingDocumentStatusCode code;

    public PartnershipProgramAccountingDocumentStatusCode getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The code is stored by its ordinal, with -1 for null. The reader indexes values() with
        // that number, so the order of the enum constants must be the same on both sides.
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
    }

    public PartnershipProgramAccountingDocumentStatus() {
    }

    protected PartnershipProgramAccountingDocumentStatus(Parcel in) {
        // Must run first so that the base fields are consumed before the code is read.
        super(in);
        int tmpCode = in.readInt();
        this.code = tmpCode == -1 ? null : PartnershipProgramAccountingDocumentStatusCode.values()[tmpCode];
    }

    public static final Parcelable.Creator<PartnershipProgramAccountingDocumentStatus> CREATOR = new Parcelable.Creator<PartnershipProgramAccountingDocumentStatus>() {
        @Override
        public PartnershipProgramAccountingDocumentStatus createFromParcel(Parcel source) {
            return new PartnershipProgramAccountingDocumentStatus(source);
        }

        @Override
        public PartnershipProgramAccountingDocumentStatus[] newArray(int size) {
            return new PartnershipProgramAccountingDocumentStatus[size];
        }
    };
}
