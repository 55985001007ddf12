/*
 * Carries the server's price quote for an insurance purchase: total price, discount, whether the
 * promo code was accepted, the code itself and a message. Gson fills it through the
 * @SerializedName keys. The full constructor and the setters let client code build or adjust a
 * quote, and Parcelable lets it cross Android component boundaries. writeToParcel and the Parcel
 * constructor keep the same five-field order.
 */
package ru.torlenia.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsurancePremium implements Parcelable {
    @SerializedName("total_price")
    private float totalPrice;
    private float discount;
    @SerializedName("promo_valid")
    private boolean isPromoValid;
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("message")
    private String message;

    /**
     * Builds a quote locally without Gson, with each argument mapping one-to-one to a field.
     */
    public InsurancePremium(float totalPrice, float discount, boolean isPromoValid, String promoCode, String
            message) {
        this.totalPrice = totalPrice;
        this.discount = discount;
        this.isPromoValid = isPromoValid;
        this.promoCode = promoCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getDiscount() {
        return discount;
    }

    public String getMessage() {
        return message;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public boolean isPromoValid() {
        return isPromoValid;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoValid(boolean promoValid) {
        isPromoValid = promoValid;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.discount);
        // Stored as one byte, 1 for true, and the reader maps any nonzero byte back to true.
        dest.writeByte(this.isPromoValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.promoCode);
        dest.writeString(this.message);
    }

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public InsurancePremium() {
    }

    protected InsurancePremium(Parcel in) {
        this.totalPrice = in.readFloat();
        this.discount = in.readFloat();
        this.isPromoValid = in.readByte() != 0;
        this.promoCode = in.readString();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<InsurancePremium> CREATOR = new Parcelable.Creator<InsurancePremium>() {
        @Override
        public InsurancePremium createFromParcel(Parcel source) {
            return new InsurancePremium(source);
        }

        @Override
        public InsurancePremium[] newArray(int size) {
            return new InsurancePremium[size];
        }
    };
}
