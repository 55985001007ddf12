/*
 * Describes one insurance tariff with its price, coverage amount and list of options; in JSON the
 * options arrive under the key "options". Setters allow the tariff to be built locally. Parcelable
 * support lets the whole tariff, options included, pass between Android components. The option
 * list is written with writeTypedList and rebuilt with InsuranceOption.CREATOR, so both sides must
 * agree on field order.
 */
package ru.torlenia.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InsuranceTariff implements Parcelable {
    private int id;
    private float price;
    private float coverage;

    @SerializedName("options")
    private List<InsuranceOption> insuranceOptions;

    public InsuranceTariff() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getCoverage() {
        return coverage;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the list itself, so changes the caller makes to it show up in this tariff.
     */
    public List<InsuranceOption> getInsuranceOptions() {
        return insuranceOptions;
    }

    public float getPrice() {
        return price;
    }

    public void setCoverage(float coverage) {
        this.coverage = coverage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsuranceOptions(List<InsuranceOption> insuranceOptions) {
        this.insuranceOptions = insuranceOptions;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.price);
        dest.writeFloat(this.coverage);
        // A null list is written as a marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.insuranceOptions);
    }

    protected InsuranceTariff(Parcel in) {
        this.id = in.readInt();
        this.price = in.readFloat();
        this.coverage = in.readFloat();
        this.insuranceOptions = in.createTypedArrayList(InsuranceOption.CREATOR);
    }

    public static final Parcelable.Creator<InsuranceTariff> CREATOR = new Parcelable.Creator<InsuranceTariff>() {
        @Override
        public InsuranceTariff createFromParcel(Parcel source) {
            return new InsuranceTariff(source);
        }

        @Override
        public InsuranceTariff[] newArray(int size) {
            return new InsuranceTariff[size];
        }
    };
}
