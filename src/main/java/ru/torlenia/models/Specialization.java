/*
 * Doctor specialization filled by Gson from id, title and main keys, or built from an id and
 * title. Equality and hashing use only the id, so the main flag and title never affect set or map
 * lookups. Parcels carry id, title, then main as one byte.
 */
package ru.torlenia.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Specialization of a doctor; the main one of an account is flagged. Equal when the ids are.
 */
public class Specialization implements HasTitleId, Serializable {

    public static final Creator<Specialization> CREATOR = new Creator<Specialization>() {
        @Override
        public Specialization createFromParcel(Parcel in) {
            return new Specialization(in);
        }

        @Override
        public Specialization[] newArray(int size) {
            return new Specialization[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("main")
    private boolean main;

    /**
     * Leaves main false until setMain is called.
     */
    public Specialization(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; any nonzero byte counts as main.
     */
    protected Specialization(Parcel in) {
        id = in.readInt();
        title = in.readString();
        main = in.readByte() != 0;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isMain() {
        return main;
    }

    /**
     * Changing main does not change equality or hash, so this is safe inside a HashSet.
     */
    public void setMain(boolean main) {
        this.main = main;
    }

    @Override
    public boolean equals(Object o) {
        // Id 3 flagged main equals id 3 not flagged, so lists of specializations compare by id
        // alone.
        return this == o || (o instanceof Specialization && id == ((Specialization) o).id);
    }

    @Override
    public int hashCode() {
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
        // Writes the flag as 1 or 0, one byte.
        dest.writeByte((byte) (main ? 1 : 0));
    }
}
