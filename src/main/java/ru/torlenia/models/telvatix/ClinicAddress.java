/*
 * Wraps one clinic address, read from the "full_address" JSON key, and carries it through a Parcel
 * as a single string, as PartnershipProgram does for its list of addresses.
 */
package ru.torlenia.models.telvatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Класс для работы с адресами клиник для {@link PartnershipProgram}
 */
public class ClinicAddress implements Parcelable {

    @SerializedName("full_address")
    private String address;

    /**
     * Получение адреса
     *
     * @return адрес
     */
    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
    }


    public ClinicAddress() {
    }

    protected ClinicAddress(Parcel in) {
        this.address = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; PartnershipProgram passes this
     * field to createTypedArrayList to read its clinic list.
     */
    public static final Parcelable.Creator<ClinicAddress> CREATOR = new Parcelable.Creator<ClinicAddress>() {
        @Override
        public ClinicAddress createFromParcel(Parcel source) {
            return new ClinicAddress(source);
        }

        @Override
        public ClinicAddress[] newArray(int size) {
            return new ClinicAddress[size];
        }
    };
}
