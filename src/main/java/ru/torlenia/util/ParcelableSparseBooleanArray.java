/*
 * SparseBooleanArray that can be written to a Parcel and rebuilt from one, for example to pass it
 * through a Bundle. The format is the entry count, then each key as an int and each value through
 * writeValue. The protected Parcel constructor, reached through CREATOR, reads that same sequence
 * and puts every pair back.
 */
package ru.torlenia.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class ParcelableSparseBooleanArray extends SparseBooleanArray implements Parcelable {

    public ParcelableSparseBooleanArray() {
        super();
    }

    protected ParcelableSparseBooleanArray(Parcel in) {
        super();
        // The count comes first, matching writeToParcel; an empty array gives 0 and the loop reads
        // nothing.
        final int size = in.readInt();
        for (int i = 0; i < size; i++) {
            final int key = in.readInt();
            // readValue returns a boxed Boolean, and the cast unboxes it.
            final boolean value = (boolean) in.readValue(getClass().getClassLoader());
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
        // keyAt and valueAt walk entries in ascending key order, so the pairs {7: true, 2: false}
        // are written as 2, false, 7, true.
        for (int i = 0; i < this.size(); i++) {
            dest.writeInt(this.keyAt(i));
            dest.writeValue(this.valueAt(i));
        }
    }

    public static final Creator<ParcelableSparseBooleanArray> CREATOR = new Creator<ParcelableSparseBooleanArray>() {
        public ParcelableSparseBooleanArray createFromParcel(Parcel in) {
            return new ParcelableSparseBooleanArray(in);
        }

        public ParcelableSparseBooleanArray[] newArray(int size) {
            return new ParcelableSparseBooleanArray[size];
        }
    };
}
