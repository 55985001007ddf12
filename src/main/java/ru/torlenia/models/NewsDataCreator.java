/*
 * Parcelable creator that rebuilds NewsData from a Parcel through its protected constructor and
 * allocates NewsData arrays of the requested size.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NewsData(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NewsData[i];
    }
}
