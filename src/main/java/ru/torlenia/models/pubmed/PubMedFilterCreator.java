/*
 * Parcelable factory that rebuilds a PubMedFilter through its Parcel constructor and makes typed
 * PubMedFilter arrays of the requested size.
 */
package ru.torlenia.models.pubmed;

import android.os.Parcel;
import android.os.Parcelable;

final class PubMedFilterCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PubMedFilter(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PubMedFilter[size];
    }
}
