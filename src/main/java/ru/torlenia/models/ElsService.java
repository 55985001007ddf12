/*
 * A title and value pair filled from JSON or from a Parcel and exposed through getters only.
 * ElsTariff parcels a list of these, so writeToParcel and the Parcel constructor must keep title
 * before value.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ElsService implements Parcelable {
    private String title;
    private String value;

    public ElsService() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.value);
    }

    protected ElsService(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
    }

    /**
     * Used when a Parcel holding ElsTariff services rebuilds its elements.
     */
    public static final Parcelable.Creator<ElsService> CREATOR = new Parcelable.Creator<ElsService>() {
        @Override
        public ElsService createFromParcel(Parcel source) {
            return new ElsService(source);
        }

        @Override
        public ElsService[] newArray(int size) {
            return new ElsService[size];
        }
    };
}
