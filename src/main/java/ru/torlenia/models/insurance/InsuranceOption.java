/*
 * Carries one priced option of an insurance tariff and lets Android pass it in a Parcel. The
 * public constructor leaves every field at its default (0, null, 0f), and no setters exist, so the
 * only code here that fills the fields is the Parcel constructor.
 */
package ru.torlenia.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Дополнительная опция тарифа страхования: цена и покрытие.
 */
public class InsuranceOption implements Parcelable {
    private int id;
    private String title;
    private String description;
    private float price;
    private float coverage;

    public InsuranceOption() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public float getCoverage() {
        return coverage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeFloat(this.price);
        dest.writeFloat(this.coverage);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, two strings, then
     * two floats. Changing one side without the other shifts every later value.
     */
    protected InsuranceOption(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.price = in.readFloat();
        this.coverage = in.readFloat();
    }

    public static final Parcelable.Creator<InsuranceOption> CREATOR = new Parcelable.Creator<InsuranceOption>() {
        @Override
        public InsuranceOption createFromParcel(Parcel source) {
            return new InsuranceOption(source);
        }

        @Override
        public InsuranceOption[] newArray(int size) {
            return new InsuranceOption[size];
        }
    };
}
