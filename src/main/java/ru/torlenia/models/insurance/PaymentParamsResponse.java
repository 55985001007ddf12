/*
 * Holds the server's answer to a payment request: a payment identifier, the URL at which to pay
 * and an agreement identifier, each read from its snake_case JSON key. Only the two payment fields
 * have setters. agreementId is set only by Gson or by the Parcel constructor. Parcelable support
 * lets the response be handed to another Android component, with writes and reads in the same
 * three-field order.
 */
package ru.torlenia.models.insurance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentParamsResponse implements Parcelable {
    @SerializedName("payment_uid")
    private String paymentUid;

    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("agreement_id")
    private String agreementId;

    public PaymentParamsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public String getPaymentUid() {
        return paymentUid;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUid(String paymentUid) {
        this.paymentUid = paymentUid;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentUid);
        dest.writeString(this.paymentUrl);
        dest.writeString(this.agreementId);
    }

    /**
     * Reads the fields back in write order: uid, URL, then agreement id.
     */
    protected PaymentParamsResponse(Parcel in) {
        this.paymentUid = in.readString();
        this.paymentUrl = in.readString();
        this.agreementId = in.readString();
    }

    public static final Creator<PaymentParamsResponse> CREATOR = new Creator<PaymentParamsResponse>() {
        @Override
        public PaymentParamsResponse createFromParcel(Parcel source) {
            return new PaymentParamsResponse(source);
        }

        @Override
        public PaymentParamsResponse[] newArray(int size) {
            return new PaymentParamsResponse[size];
        }
    };
}
