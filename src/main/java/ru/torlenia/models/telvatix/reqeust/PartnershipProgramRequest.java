/*
 * Models a partnership-program request holding the patients permission level (JSON
 * patients_permission), the current status and a status history. Setters let callers fill or
 * adjust each part. Parceling writes the permission as an ordinal or -1, then status, then
 * statuses, and the Parcel constructor reads them in that same order. getLastValidStatusColorId
 * counts a status as valid while isPassed holds, not while a set time exists.
 */
package ru.torlenia.models.telvatix.reqeust;

import app.core.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramRequest implements Parcelable {

    @SerializedName("patients_permission")
    private PartnershipProgramPermission partnershipProgramPermission;

    private PartnershipProgramRequestStatus status;

    private List<PartnershipProgramRequestStatus> statuses;

    public PartnershipProgramRequest() {

    }

    protected PartnershipProgramRequest(Parcel in) {
        int tmpPartnershipProgramPermission = in.readInt();
        partnershipProgramPermission = tmpPartnershipProgramPermission == -1
                ? null : PartnershipProgramPermission.values()[tmpPartnershipProgramPermission];
        status = in.readParcelable(PartnershipProgramRequestStatus.class.getClassLoader());
        statuses = in.createTypedArrayList(PartnershipProgramRequestStatus.CREATOR);
    }

    public static final Creator<PartnershipProgramRequest> CREATOR = new Creator<PartnershipProgramRequest>() {
        @Override
        public PartnershipProgramRequest createFromParcel(Parcel in) {
            return new PartnershipProgramRequest(in);
        }

        @Override
        public PartnershipProgramRequest[] newArray(int size) {
            return new PartnershipProgramRequest[size];
        }
    };

    public PartnershipProgramPermission getPartnershipProgramPermission() {
        return partnershipProgramPermission;
    }

    public PartnershipProgramRequestStatus getStatus() {
        return status;
    }

    public List<PartnershipProgramRequestStatus> getStatuses() {
        return statuses;
    }

    public void setPartnershipProgramPermission(PartnershipProgramPermission partnershipProgramPermission) {
        this.partnershipProgramPermission = partnershipProgramPermission;
    }

    public void setStatus(PartnershipProgramRequestStatus status) {
        this.status = status;
    }

    public void setStatuses(List<PartnershipProgramRequestStatus> statuses) {
        this.statuses = statuses;
    }

    /**
     * Finds the first status for which isPassed is false and returns the color of the entry just
     * before it. If all statuses have passed, or the very first has not, the last entry's color is
     * used. Example: [passed, passed, not passed] gives index 2 and the color of index 1. Returns
     * 0 when CollectionUtils.isEmpty reports the list empty.
     */
    public int getLastValidStatusColorId() {
        if (CollectionUtils.isEmpty(statuses))
            return 0;

        int lastValidColorId = statuses.get(statuses.size() - 1).getCode().getColorId();

        Integer firstNotPassedItemInd = CollectionUtils.indexOf(statuses, status -> !status.isPassed());

        if (firstNotPassedItemInd != null && firstNotPassedItemInd != 0)
            lastValidColorId = statuses.get(firstNotPassedItemInd - 1).getCode().getColorId();

        return lastValidColorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(partnershipProgramPermission == null ? -1 : partnershipProgramPermission.ordinal());
        dest.writeParcelable(status, flags);
        dest.writeTypedList(statuses);
    }
}
