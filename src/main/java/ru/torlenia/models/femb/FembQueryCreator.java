package ru.torlenia.models.femb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory that rebuilds FembQuery through its protected Parcel constructor.
 */
final class FembQueryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new FembQuery(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FembQuery[size];
    }
}
