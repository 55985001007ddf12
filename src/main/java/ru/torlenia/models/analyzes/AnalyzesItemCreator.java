/*
 * Parcelable factory that rebuilds an AnalyzesItem through its Parcel constructor and makes typed
 * AnalyzesItem arrays of the requested size.
 */
package ru.torlenia.models.analyzes;

import android.os.Parcel;
import android.os.Parcelable;

final class AnalyzesItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AnalyzesItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AnalyzesItem[size];
    }
}
