/*
 * Models a partnership-program patient with a current status and a status history. It is built
 * directly, by Gson or from a Parcel. Fields without SerializedName map to JSON by their own
 * names. The Parcel constructor and writeToParcel share one order: id, status, createdAt,
 * initials, statuses. getLastValidStatusColorId picks a display color from the history.
 */
package ru.torlenia.models.telvatix.patient;

import app.core.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramPatient implements Parcelable {

    private String id;
    private PartnershipProgramPatientStatus status;

    @SerializedName("created_at")
    private String createdAt;

    private String initials;
    private List<PartnershipProgramPatientStatus> statuses;

    /**
     * Leaves statuses unset, so getStatuses returns null for an object built here, and no setter
     * can fill it later.
     */
    public PartnershipProgramPatient(String id, PartnershipProgramPatientStatus status, String createdAt, String initials) {
        this.id = id;
        this.status = status;
        this.createdAt = createdAt;
        this.initials = initials;
    }

    protected PartnershipProgramPatient(Parcel in) {
        id = in.readString();
        // status is written with writeParcelable, so reading it needs this class's loader to find
        // PartnershipProgramPatientStatus.
        status = in.readParcelable(PartnershipProgramPatientStatus.class.getClassLoader());
        createdAt = in.readString();
        initials = in.readString();
        statuses = in.createTypedArrayList(PartnershipProgramPatientStatus.CREATOR);
    }

    public static final Creator<PartnershipProgramPatient> CREATOR = new Creator<PartnershipProgramPatient>() {
        @Override
        public PartnershipProgramPatient createFromParcel(Parcel in) {
            return new PartnershipProgramPatient(in);
        }

        @Override
        public PartnershipProgramPatient[] newArray(int size) {
            return new PartnershipProgramPatient[size];
        }
    };

    public String getId() {
        return id;
    }

    public PartnershipProgramPatientStatus getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getInitials() {
        return initials;
    }

    /**
     * Finds the first status whose getSetAt is null and returns the color of the entry before it.
     * If there is no such entry, or it is the first entry, the last entry's color is returned.
     * Example: [set, null, null] yields index 1 and the color of index 0. Returns 0 when
     * CollectionUtils.isEmpty reports the list empty.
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

    public List<PartnershipProgramPatientStatus> getStatuses() {
        return statuses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(status, flags);
        dest.writeString(createdAt);
        dest.writeString(initials);
        dest.writeTypedList(statuses);
    }
}
