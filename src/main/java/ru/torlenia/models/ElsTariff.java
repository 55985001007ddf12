/*
 * Describes a tariff with an id, a title, a float price and a list of ElsService entries read from
 * the JSON key services. It moves through a Parcel via CREATOR, and writeToParcel and the Parcel
 * constructor keep the order id, title, price, list.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ElsTariff implements Parcelable {
    private int id;
    private String title;
    private float price;

    @SerializedName("services")
    private List<ElsService> elsServices;

    public ElsTariff() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ElsService> getElsServices() {
        return elsServices;
    }

    public int getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeFloat(this.price);
        dest.writeList(this.elsServices);
    }

    protected ElsTariff(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.price = in.readFloat();
        // readList appends into an existing list instead of creating one, so the list is allocated
        // first. The ElsService class loader lets the Parcel rebuild each element.
        this.elsServices = new ArrayList<>();
        in.readList(this.elsServices, ElsService.class.getClassLoader());
    }

    public static final Parcelable.Creator<ElsTariff> CREATOR = new Parcelable.Creator<ElsTariff>() {
        @Override
        public ElsTariff createFromParcel(Parcel source) {
            return new ElsTariff(source);
        }

        @Override
        public ElsTariff[] newArray(int size) {
            return new ElsTariff[size];
        }
    };
}
