/*
 * Carries a partner's logo link and display name, filled from the "logo_url" and "title" JSON
 * keys, and parcels both strings so that a PartnershipProgram can carry its partner with it.
 */
package ru.torlenia.models.telvatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Класс для партнера {@link PartnershipProgram}
 */
public class Partner implements Parcelable {

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("title")
    private String name;

    /**
     * Получение логотипа
     *
     * @return ссылка на логотип
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Получение имени
     *
     * @return имя
     */
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads logoUrl first and name second, so these two writes must
        // keep this order.
        dest.writeString(this.logoUrl);
        dest.writeString(this.name);
    }

    public Partner() {
    }

    protected Partner(Parcel in) {
        this.logoUrl = in.readString();
        this.name = in.readString();
    }

    /**
     * Reached when readParcelable in PartnershipProgram locates this class through the Partner
     * class loader; it rebuilds the object via the protected constructor.
     */
    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel source) {
            return new Partner(source);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
}
