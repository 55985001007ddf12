/*
 * Standard record of an id, ten text fields and an integer avgTime, made Parcelable so Android can
 * pass it between components. writeToParcel and the Parcel constructor work as a pair and must
 * list the fields in the same order, because a Parcel stores values by position, not by name.
 * CREATOR links the two for the framework.
 */
package ru.torlenia.models.fmes;

import android.os.Parcel;
import android.os.Parcelable;

public class FmesStandard implements Parcelable {
    public int id;

    public String title;

    public String orderName;

    public String ageCategory;

    public String sex;

    public String phase;

    public String stage;

    public String complications;

    public String careType;

    public String careConditions;

    public String careForm;

    public int avgTime;

    public FmesStandard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order: id, then title through careForm, then avgTime. writeString
        // accepts null, so unset text fields come back as null.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.orderName);
        dest.writeString(this.ageCategory);
        dest.writeString(this.sex);
        dest.writeString(this.phase);
        dest.writeString(this.stage);
        dest.writeString(this.complications);
        dest.writeString(this.careType);
        dest.writeString(this.careConditions);
        dest.writeString(this.careForm);
        dest.writeInt(this.avgTime);
    }

    /**
     * Mirrors writeToParcel step by step; reading one field out of place shifts every later value
     * into the wrong field.
     */
    protected FmesStandard(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.orderName = in.readString();
        this.ageCategory = in.readString();
        this.sex = in.readString();
        this.phase = in.readString();
        this.stage = in.readString();
        this.complications = in.readString();
        this.careType = in.readString();
        this.careConditions = in.readString();
        this.careForm = in.readString();
        this.avgTime = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a standard and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<FmesStandard> CREATOR = new Parcelable.Creator<FmesStandard>() {
        @Override
        public FmesStandard createFromParcel(Parcel source) {
            return new FmesStandard(source);
        }

        @Override
        public FmesStandard[] newArray(int size) {
            return new FmesStandard[size];
        }
    };
}
