/*
 * A registration address as a Parcelable: a display address, settlement and street KLADR codes,
 * and house, flat and building. createFrom seeds the address and the KLADR codes from a
 * SuggestionAddress; house, flat and building are set afterwards through setters. getFullAddress
 * builds the long form from those parts. The Parcel constructor reads the six strings in the same
 * order writeToParcel writes them.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistrationAddress implements Parcelable {

    private String fullAddress;
    private String streetKladr;
    private String settlementKladr;
    private String house;
    private String flat;
    private String building;

    public RegistrationAddress() {

    }

    /**
     * The settlement code wins over the city code when both exist. With neither, settlementKladr
     * stays null; without a street, streetKladr stays null. house, flat and building are left
     * null.
     */
    public static RegistrationAddress createFrom(SuggestionAddress address) {
        RegistrationAddress registrationAddress = new RegistrationAddress();
        registrationAddress.setFullAddress(address.getFullAddress());
        if (address.hasSettlement())
            registrationAddress.setSettlementKladr(address.getSettlement().getKladr());
        else if (address.hasCity())
            registrationAddress.setSettlementKladr(address.getCity().getKladr());
        if (address.hasStreet())
            registrationAddress.setStreetKladr(address.getStreet().getKladr());
        return registrationAddress;
    }

    public String getBuilding() {
        return building;
    }

    public String getFlat() {
        return flat;
    }

    public String getFullAddress() {
        // The house part is always appended, while building and flat follow only when non-null.
        // Example: fullAddress "Moscow, Lenina st", house "5", flat "12" gives "Moscow, Lenina st,
        // д. 5, кв. 12"; a null house is concatenated as "null".
        String fullAddressLong = this.fullAddress + ", д. " + getHouse();
        if (hasBuilding())
            fullAddressLong += ", стр. " + getBuilding();
        if (hasFlat())
            fullAddressLong += ", кв. " + getFlat();
        return fullAddressLong;
    }

    public String getHouse() {
        return house;
    }

    public String getSettlementKladr() {
        return settlementKladr;
    }

    public String getStreetKladr() {
        return streetKladr;
    }

    /**
     * An empty string still counts as present, so ", стр. " is appended with nothing after it.
     */
    public boolean hasBuilding() {
        return building != null;
    }

    public boolean hasFlat() {
        return flat != null;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setSettlementKladr(String settlementKladr) {
        this.settlementKladr = settlementKladr;
    }

    public void setStreetKladr(String streetKladr) {
        this.streetKladr = streetKladr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly; reordering
        // either side swaps fields on restore.
        dest.writeString(this.fullAddress);
        dest.writeString(this.streetKladr);
        dest.writeString(this.settlementKladr);
        dest.writeString(this.house);
        dest.writeString(this.flat);
        dest.writeString(this.building);
    }

    protected RegistrationAddress(Parcel in) {
        this.fullAddress = in.readString();
        this.streetKladr = in.readString();
        this.settlementKladr = in.readString();
        this.house = in.readString();
        this.flat = in.readString();
        this.building = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<RegistrationAddress> CREATOR = new Parcelable.Creator<RegistrationAddress>() {
        @Override
        public RegistrationAddress createFromParcel(Parcel source) {
            return new RegistrationAddress(source);
        }

        @Override
        public RegistrationAddress[] newArray(int size) {
            return new RegistrationAddress[size];
        }
    };

    @Override
    public String toString() {
        return "RegistrationAddress{" +
                "fullAddress='" + fullAddress + '\'' +
                ", streetKladr='" + streetKladr + '\'' +
                ", settlementKladr='" + settlementKladr + '\'' +
                ", house='" + house + '\'' +
                ", flat='" + flat + '\'' +
                ", building='" + building + '\'' +
                '}';
    }

}
