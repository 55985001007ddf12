package ru.torlenia.models.sms;

import t8.c_2;

public class SmsCodeResponse {

    @c_2("phone_number")
    private String phoneNumber;
    @c_2("code_length")
    private int codeLength;
    @c_2("timeout_in_seconds")
    private int timeoutSeconds;
    /**
     * Unlike the other fields, uuid carries no annotation.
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
     * Includes every field, the phone number too, so wherever this string is logged or shown, the
     * number goes with it.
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
