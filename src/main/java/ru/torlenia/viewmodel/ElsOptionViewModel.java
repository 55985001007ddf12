package ru.torlenia.viewmodel;

import android.os.Parcel;

import ru.torlenia.models.HasId;

/**
 * Option with a price. Parcel support comes through HasId, whose describeContents and
 * writeToParcel are implemented here.
 */
public class ElsOptionViewModel implements HasId {

    private int id;
    private String name;
    private float price;

    public ElsOptionViewModel(final int id,
                              final String name,
                              final float price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public float getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, price. The Parcel constructor must read the fields in the
        // same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeFloat(this.price);
    }

    /**
     * Reads id, name, price, matching writeToParcel.
     */
    protected ElsOptionViewModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.price = in.readFloat();
    }

    public static final Creator<ElsOptionViewModel> CREATOR =
            new Creator<ElsOptionViewModel>() {
        @Override
        public ElsOptionViewModel createFromParcel(Parcel source) {
            return new ElsOptionViewModel(source);
        }

        @Override
        public ElsOptionViewModel[] newArray(int size) {
            return new ElsOptionViewModel[size];
        }
    };
}
