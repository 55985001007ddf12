/*
 * Parcelable diet entry with an int id and five text sections. When CREATOR rebuilds an object,
 * writeToParcel and the Parcel constructor must share one field order.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DietMinzdravItem implements Parcelable {
    public int id;
    public String title;
    public String indications;
    public String general;
    public String composition;
    public String diet;

    public DietMinzdravItem() {
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.indications);
        dest.writeString(this.general);
        dest.writeString(this.composition);
        dest.writeString(this.diet);
    }

    /**
     * The order must match writeToParcel: id, title, indications, general, composition, diet. A
     * new field must be added at the same position in both methods.
     */
    protected DietMinzdravItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.indications = in.readString();
        this.general = in.readString();
        this.composition = in.readString();
        this.diet = in.readString();
    }

    public static final Parcelable.Creator<DietMinzdravItem> CREATOR = new Parcelable.Creator<DietMinzdravItem>() {
        @Override
        public DietMinzdravItem createFromParcel(Parcel source) {
            return new DietMinzdravItem(source);
        }

        @Override
        public DietMinzdravItem[] newArray(int size) {
            return new DietMinzdravItem[size];
        }
    };
}
