package ru.torlenia.models.femb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory that rebuilds FembQuery from its serialized form in the Parcel.
 */
final class FembQueryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return (FembQuery) in.readSerializable();
    }

    @Override
    public final Object[] newArray(int size) {
        return new FembQuery[size];
    }
}
