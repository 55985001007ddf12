/*
 * Keeps three optional strings and lets Android pass the object in a Parcel. writeToParcel writes
 * title, abbreviation and description in that order, and the Parcel constructor reads them back in
 * the same order. CREATOR is the factory Android calls to rebuild single instances and arrays.
 */
package ru.torlenia.models.fmes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a standard section's legend: a term, its abbreviation and its explanation; each may be null.
 */
public class FmesInfoItem implements Parcelable {

    private final String title;
    private final String abbreviation;
    private final String description;

    public FmesInfoItem(String title, String abbreviation, String description) {
        this.title = title;
        this.abbreviation = abbreviation;
        this.description = description;
    }

    protected FmesInfoItem(Parcel in) {
        // Java evaluates arguments left to right, so the three readString calls follow the write
        // order, and a string written as null reads back as null.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(abbreviation);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<FmesInfoItem> CREATOR = new Parcelable.Creator<FmesInfoItem>() {
        @Override
        public FmesInfoItem createFromParcel(Parcel source) {
            return new FmesInfoItem(source);
        }

        @Override
        public FmesInfoItem[] newArray(int size) {
            return new FmesInfoItem[size];
        }
    };
}
