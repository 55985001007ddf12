/*
 * Holds an agreement's id and title as Gson reads them and carries both through a Parcel.
 * writeToParcel writes id and then title, and the Parcel constructor reads them in that same
 * order, so the two must change together. Android looks up the CREATOR field to rebuild instances
 * through createFromParcel and to allocate arrays through newArray.
 */
package ru.torlenia.models.telvatix.reqeust;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartnershipProgramRequestAgreement implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    protected PartnershipProgramRequestAgreement(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<PartnershipProgramRequestAgreement> CREATOR =
            new Creator<PartnershipProgramRequestAgreement>() {
        @Override
        public PartnershipProgramRequestAgreement createFromParcel(Parcel in) {
            return new PartnershipProgramRequestAgreement(in);
        }

        @Override
        public PartnershipProgramRequestAgreement[] newArray(int size) {
            return new PartnershipProgramRequestAgreement[size];
        }
    };

    public PartnershipProgramRequestAgreement() {

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
