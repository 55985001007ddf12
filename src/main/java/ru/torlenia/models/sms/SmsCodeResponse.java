/*
 * Gson-mapped reply to an SMS code request. It holds the phone number, the expected code length, a
 * timeout in seconds and a uuid, and it is read only through getters.
 */
package ru.torlenia.models.sms;

import com.google.gson.annotations.SerializedName;

public class SmsCodeResponse {

    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("code_length")
    private int codeLength;
    @SerializedName("timeout_in_seconds")
    private int timeoutSeconds;
    /**
     * Has no annotation, so Gson maps it from the JSON key with the same name, uuid.
     */
    private String uuid;

    public int getCodeLength() {
        return codeLength;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Builds a debug string of all four fields; the phone number is printed in full.
     */
    @Override
    public String toString() {
        return "SmsCodeResponse{" +
                "uuid='" + uuid + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", codeLength=" + codeLength +
                ", timeoutSeconds=" + timeoutSeconds +
                '}';
    }
}
