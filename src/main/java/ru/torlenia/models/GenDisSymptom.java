/*
 * A symptom entry that carries its id, titles, category id and checked flag, and can be written to
 * and rebuilt from a Parcel. toString returns the title, so any list that renders objects through
 * toString shows it.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GenDisSymptom implements Parcelable {
    public int id;
    public String title;
    public int categoryId;
    public boolean checked;
    public String titleUpper;

    public GenDisSymptom() {}

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.categoryId);
        // The boolean is stored as a byte, 1 for true and 0 for false. The Parcel constructor
        // reads the fields back in the same order they are written, so a change to one side must
        // be matched on the other.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.titleUpper);
    }

    protected GenDisSymptom(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.categoryId = in.readInt();
        this.checked = in.readByte() != 0;
        this.titleUpper = in.readString();
    }

    public static final Creator<GenDisSymptom> CREATOR = new Creator<GenDisSymptom>() {
        @Override
        public GenDisSymptom createFromParcel(Parcel source) {
            return new GenDisSymptom(source);
        }

        @Override
        public GenDisSymptom[] newArray(int size) {
            return new GenDisSymptom[size];
        }
    };
}
