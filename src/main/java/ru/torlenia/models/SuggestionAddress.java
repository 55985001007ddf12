/*
 * An address suggestion with a display string and optional area, city, settlement and street
 * KladrAddress parts. Gson maps it from full_address and the matching keys, and it can also be
 * written to and read from a Parcel. The has* methods are null checks;
 * RegistrationAddress.createFrom uses the settlement, city and street ones.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SuggestionAddress implements Parcelable {

    @SerializedName("full_address")
    private String fullAddress;
    @SerializedName("area")
    private KladrAddress area;
    @SerializedName("city")
    private KladrAddress city;
    @SerializedName("settlement")
    private KladrAddress settlement;
    @SerializedName("street")
    private KladrAddress street;

    /**
     * Reads the five values in writeToParcel's order; readValue returns null for a part written as
     * null, so missing parts survive the round trip.
     */
    protected SuggestionAddress(Parcel in) {
        this.fullAddress = in.readString();
        this.area = (KladrAddress) in.readValue(KladrAddress.class.getClassLoader());
        this.city = (KladrAddress) in.readValue(KladrAddress.class.getClassLoader());
        this.settlement = (KladrAddress) in.readValue(KladrAddress.class.getClassLoader());
        this.street = (KladrAddress) in.readValue(KladrAddress.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public KladrAddress getArea() {
        return area;
    }

    public KladrAddress getCity() {
        return city;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public KladrAddress getSettlement() {
        return settlement;
    }

    public KladrAddress getStreet() {
        return street;
    }

    /**
     * Only null means absent; a non-null KladrAddress counts as present whatever it contains.
     */
    public boolean hasArea() {
        return area != null;
    }

    public boolean hasCity() {
        return city != null;
    }

    public boolean hasSettlement() {
        return settlement != null;
    }

    public boolean hasStreet() {
        return street != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fullAddress);
        // writeValue, unlike a typed write, lets a null part be recorded and restored as null.
        dest.writeValue(this.area);
        dest.writeValue(this.city);
        dest.writeValue(this.settlement);
        dest.writeValue(this.street);
    }

    public static final Parcelable.Creator<SuggestionAddress> CREATOR = new Parcelable.Creator<SuggestionAddress>() {
        @Override
        public SuggestionAddress createFromParcel(Parcel source) {
            return new SuggestionAddress(source);
        }

        @Override
        public SuggestionAddress[] newArray(int size) {
            return new SuggestionAddress[size];
        }
    };

}
