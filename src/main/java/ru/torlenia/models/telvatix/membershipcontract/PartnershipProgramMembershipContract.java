/*
 * Models a partnership-program membership contract that Gson reads from JSON and Android passes
 * between components as a Parcelable. The Parcel constructor and writeToParcel handle the same
 * five fields in the same order: id, files, createdAt, status, statuses. A new field must go into
 * both methods at the same position. getLastValidStatusColorId walks the statuses history to pick
 * a color resource for display.
 */
package ru.torlenia.models.telvatix.membershipcontract;

import app.core.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.torlenia.models.telvatix.PartnershipProgramFile;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramMembershipContract implements Parcelable {

    /**
     * Has no SerializedName, so Gson matches this field by its own name, id.
     */
    private String id;

    @SerializedName("files")
    private List<PartnershipProgramFile> files;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private PartnershipProgramMembershipContractStatus status;

    @SerializedName("statuses")
    private List<PartnershipProgramMembershipContractStatus> statuses;

    protected PartnershipProgramMembershipContract(Parcel in) {
        id = in.readString();
        files = in.createTypedArrayList(PartnershipProgramFile.CREATOR);
        createdAt = in.readString();
        // writeParcelable records the concrete class, so reading needs a class loader that can
        // find PartnershipProgramMembershipContractStatus.
        status = in.readParcelable(PartnershipProgramMembershipContractStatus.class.getClassLoader());
        statuses = in.createTypedArrayList(PartnershipProgramMembershipContractStatus.CREATOR);
    }

    public static final Creator<PartnershipProgramMembershipContract> CREATOR =
            new Creator<PartnershipProgramMembershipContract>() {
        @Override
        public PartnershipProgramMembershipContract createFromParcel(Parcel in) {
            return new PartnershipProgramMembershipContract(in);
        }

        @Override
        public PartnershipProgramMembershipContract[] newArray(int size) {
            return new PartnershipProgramMembershipContract[size];
        }
    };

    public PartnershipProgramMembershipContract() {

    }

    public String getId() {
        return id;
    }

    public List<PartnershipProgramFile> getFiles() {
        return files;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public PartnershipProgramMembershipContractStatus getStatus() {
        return status;
    }

    public List<PartnershipProgramMembershipContractStatus> getStatuses() {
        return statuses;
    }

    public void setStatus(PartnershipProgramMembershipContractStatus status) {
        this.status = status;
    }

    /**
     * Returns the color resource of the entry just before the first status whose getSetAt is null.
     * If every entry is set, or the very first entry is unset, it returns the last entry's color.
     * Example: setAt values [set, set, null, null] give index 2, so the color of index 1 is
     * returned. [set, set] gives no index, so index 1, the last entry, supplies the color. Returns
     * 0, meaning no resource, when CollectionUtils.isEmpty reports the list empty.
     */
    public int getLastValidStatusColorId() {
        if (CollectionUtils.isEmpty(statuses))
            return 0;

        int lastValidColorId = statuses.get(statuses.size() - 1).getCode().getColorId();

        Integer firstNotSetItemInd = CollectionUtils.indexOf(statuses, (status) -> status.getSetAt() == null);

        if (firstNotSetItemInd != null && firstNotSetItemInd != 0)
            lastValidColorId = statuses.get(firstNotSetItemInd - 1).getCode().getColorId();

        return lastValidColorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(files);
        dest.writeString(createdAt);
        dest.writeParcelable(status, flags);
        dest.writeTypedList(statuses);
    }
}
