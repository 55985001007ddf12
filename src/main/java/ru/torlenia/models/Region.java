/*
 * Region filled by Gson from id and title keys, or rebuilt from a Parcel. Equality and hashing use
 * only the id. Parcel reads and writes keep the order id, then title.
 */
package ru.torlenia.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Region (an entry of regions); equal when the ids are.
 */
public class Region implements HasTitleId, Serializable {

    /**
     * Lets Android recreate regions from a Parcel through the protected constructor.
     */
    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public Region() {
    }

    /**
     * Reads id then title, matching writeToParcel.
     */
    protected Region(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public boolean equals(Object o) {
        // Title is ignored: regions with id 7 and different titles are equal.
        return this == o || (o instanceof Region && id == ((Region) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal regions always share a hash.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
