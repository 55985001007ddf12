/*
 * SparseArray of Strings that can travel in a Parcel. writeToParcel stores the entry count and
 * then each key with its value, walking keys in ascending order. The protected Parcel constructor,
 * reached through CREATOR, reads the same sequence and puts every pair back.
 */
package ru.torlenia.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseStringArray extends SparseArray<String> implements Parcelable {

    public ParcelableSparseStringArray() {
        super();
    }

    protected ParcelableSparseStringArray(Parcel in) {
        super();
        final int size = in.readInt();
        for (int i = 0; i < size; i++) {
            final int key = in.readInt();
            // writeValue tags each value with its type, so a null String is written and read back
            // as null.
            final String value = (String) in.readValue(getClass().getClassLoader());
            this.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.size());
        for (int i = 0; i < this.size(); i++) {
            dest.writeInt(this.keyAt(i));
            // Must stay in step with the read loop in the Parcel constructor: key first, then
            // value.
            dest.writeValue(this.valueAt(i));
        }
    }

    public static final Creator<ParcelableSparseStringArray> CREATOR = new Creator<ParcelableSparseStringArray>() {
        public ParcelableSparseStringArray createFromParcel(Parcel in) {
            return new ParcelableSparseStringArray(in);
        }

        public ParcelableSparseStringArray[] newArray(int size) {
            return new ParcelableSparseStringArray[size];
        }
    };
}
