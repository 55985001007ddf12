/*
 * Filled by Gson from id, title and region keys, or rebuilt from a Parcel. The Parcel constructor
 * reads fields in the same order writeToParcel writes them. Equality and hashing use only the id.
 */
package ru.torlenia.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City of the doctor (an entry of cities, the city of an account); equal when the ids are.
 */
public class City implements HasTitleId, Serializable {

    /**
     * Lets Android recreate cities from a Parcel through the protected constructor.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("region")
    private String region;

    /**
     * Leaves id 0 and both strings null until Gson fills them.
     */
    public City() {
    }

    /**
     * Reads id, title, region in the order writeToParcel writes them; changing one side breaks the
     * other.
     */
    protected City(Parcel in) {
        id = in.readInt();
        title = in.readString();
        region = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        // Title and region are ignored: two cities with id 5 but different titles are equal, and a
        // HashSet keeps one.
        return this == o || (o instanceof City && id == ((City) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal cities always share a hash.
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
        dest.writeString(region);
    }
}
