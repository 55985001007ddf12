/*
 * Extends BaseStatus with a contract status code and keeps that code through parceling. The Parcel
 * constructor lets BaseStatus read its own fields first and then reads the code. writeToParcel
 * mirrors this by calling the superclass before appending the code, and both sides must keep that
 * order.
 */
package ru.torlenia.models.telvatix.membershipcontract;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.telvatix.BaseStatus;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramMembershipContractStatus extends BaseStatus {

    @SerializedName("code")
    private PartnershipProgramMembershipContractStatusCode code;

    protected PartnershipProgramMembershipContractStatus(Parcel in) {
        super(in);
        int tmpCode = in.readInt();
        // The code travels as its enum ordinal, with -1 standing for null. The constant order in
        // PartnershipProgramMembershipContractStatusCode must therefore match on the writing and
        // reading sides. For example, ordinal 4 reads back as ACTIVE.
        code = tmpCode == -1 ? null : PartnershipProgramMembershipContractStatusCode.values()[tmpCode];
    }

    public static final Parcelable.Creator<PartnershipProgramMembershipContractStatus> CREATOR =
            new Parcelable.Creator<PartnershipProgramMembershipContractStatus>() {
        @Override
        public PartnershipProgramMembershipContractStatus createFromParcel(Parcel in) {
            return new PartnershipProgramMembershipContractStatus(in);
        }

        @Override
        public PartnershipProgramMembershipContractStatus[] newArray(int size) {
            return new PartnershipProgramMembershipContractStatus[size];
        }
    };

    public PartnershipProgramMembershipContractStatus() {

    }

    public PartnershipProgramMembershipContractStatusCode getCode() {
        return code;
    }

    public void setCode(PartnershipProgramMembershipContractStatusCode code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code == null ? -1 : code.ordinal());
    }
}
