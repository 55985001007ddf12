/*
 * Carries an address title and its kladr code. Gson fills both fields from JSON through the
 * serialized names, and the class travels between Android components as a Parcelable.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KladrAddress implements Parcelable {
    /**
     * Lets the Android framework rebuild instances, or arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<KladrAddress> CREATOR = new Creator<KladrAddress>() {
        @Override
        public KladrAddress createFromParcel(Parcel in) {
            return new KladrAddress(in);
        }

        @Override
        public KladrAddress[] newArray(int size) {
            return new KladrAddress[size];
        }
    };

    @SerializedName("title")
    String title;
    @SerializedName("kladr")
    String kladr;

    /**
     * Reads title and then kladr, in the same order writeToParcel writes them; changing one order
     * without the other swaps the two values.
     */
    protected KladrAddress(Parcel in) {
        title = in.readString();
        kladr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKladr() {
        return kladr;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(kladr);
    }
}
