/*
 * Parcelable category filled by Gson from id, title and code keys. The creator rebuilds it field
 * by field in the same order writeToParcel writes.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Category of clinical recommendations (an entry of library/recommendations/categories).
 */
public class RalteRoCategory implements Parcelable {

    /**
     * Uses the implicit no-argument constructor and assigns the private fields directly, which the
     * nested class may do. The order must match writeToParcel.
     */
    public static final Creator<RalteRoCategory> CREATOR = new Creator<RalteRoCategory>() {
        @Override
        public RalteRoCategory createFromParcel(Parcel in) {
            RalteRoCategory category = new RalteRoCategory();
            category.id = in.readInt();
            category.title = in.readString();
            category.code = in.readString();
            return category;
        }

        @Override
        public RalteRoCategory[] newArray(int size) {
            return new RalteRoCategory[size];
        }
    };

    /**
     * Without setters, values come only from JSON or a Parcel; a missing key leaves 0 or null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("code")
    private String code;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(code);
    }
}
