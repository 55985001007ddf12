/*
 * Carries one diet entry, made of an int id and nine text sections, and lets it cross Android
 * component boundaries as a Parcelable. CREATOR rebuilds objects through the Parcel constructor,
 * which must read the fields in exactly the order writeToParcel writes them.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DietItem implements Parcelable {
    public int id;

    public String title;

    public String indications;

    public String purpose;

    public String general;

    public String composition;

    public String diet;

    public String products;

    public String menu;

    public String memo;

    /**
     * No-argument constructor for building an entry and then setting its public fields directly.
     */
    public DietItem() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.indications);
        dest.writeString(this.purpose);
        dest.writeString(this.general);
        dest.writeString(this.composition);
        dest.writeString(this.diet);
        dest.writeString(this.products);
        dest.writeString(this.menu);
        dest.writeString(this.memo);
    }

    /**
     * Reads id first, then title through memo, matching writeToParcel. A mismatch would shift
     * every later string into the wrong field, so a new field must be added at the same place in
     * both methods.
     */
    protected DietItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.indications = in.readString();
        this.purpose = in.readString();
        this.general = in.readString();
        this.composition = in.readString();
        this.diet = in.readString();
        this.products = in.readString();
        this.menu = in.readString();
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<DietItem> CREATOR = new Parcelable.Creator<DietItem>() {
        @Override
        public DietItem createFromParcel(Parcel source) {
            return new DietItem(source);
        }

        @Override
        public DietItem[] newArray(int size) {
            return new DietItem[size];
        }
    };
}
