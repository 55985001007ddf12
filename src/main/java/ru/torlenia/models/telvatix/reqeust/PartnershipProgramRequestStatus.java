/*
 * Pairs BaseStatus with a request status code and carries both through a Parcel. BaseStatus fields
 * go first and the code follows as an int, in both writeToParcel and the Parcel constructor. The
 * code has only a getter, and within this class only the Parcel constructor assigns it.
 */
package ru.torlenia.models.telvatix.reqeust;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.telvatix.BaseStatus;

public class PartnershipProgramRequestStatus extends BaseStatus {
    private PartnershipProgramRequestStatusCode code;

    protected PartnershipProgramRequestStatus(Parcel in) {
        super(in);
        int tmpCode = in.readInt();
        // -1 stands for null. Otherwise the int indexes values(), so ACTIVE is 0 and ARCHIVED is
        // 3.
        code = tmpCode == -1 ? null : PartnershipProgramRequestStatusCode.values()[tmpCode];
    }

    public static final Parcelable.Creator<PartnershipProgramRequestStatus> CREATOR = new Parcelable.Creator<PartnershipProgramRequestStatus>() {
        @Override
        public PartnershipProgramRequestStatus createFromParcel(Parcel in) {
            return new PartnershipProgramRequestStatus(in);
        }

        @Override
        public PartnershipProgramRequestStatus[] newArray(int size) {
            return new PartnershipProgramRequestStatus[size];
        }
    };

    public PartnershipProgramRequestStatus() {

    }

    public PartnershipProgramRequestStatusCode getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code == null ? -1 : code.ordinal());
    }
}
