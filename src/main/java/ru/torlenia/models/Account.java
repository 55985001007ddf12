/*
 * Holds one account's identity and contact data, mapped from JSON by Gson. From the same fields it
 * derives a contact-completeness state and a profile-completeness check. Setters change the phone
 * and emailConfirmedAt values that those checks read, so a check reflects the latest setter call.
 */
package ru.torlenia.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.core.FormatUtils;

public class Account {

    private String provider;
    private String uid;
    private String email;
    /**
     * Filled from the JSON key phone_number; getContactInfoState treats a null phone as missing.
     */
    @SerializedName("phone_number")
    private String phone;
    @SerializedName("confirmed_at")
    private String emailConfirmedAt;
    /**
     * The nested user object is read from the JSON key doctor.
     */
    @SerializedName("doctor")
    private User user;

    public Account(String provider, String uid, String email, String phone, String emailConfirmedAt, User user) {
        this.provider = provider;
        this.uid = uid;
        this.email = email;
        this.phone = phone;
        this.emailConfirmedAt = emailConfirmedAt;
        this.user = user;
    }

    /**
     * Only null counts as missing here, so an empty phone or email string still gives HAS_SOME
     * rather than HAS_NONE.
     */
    public AccountContactInfoState getContactInfoState() {
        if (phone == null && email == null)
            return AccountContactInfoState.HAS_NONE;
        // HAS_ALL needs a non-null phone plus a non-empty confirmation time, and the email field
        // itself is not read. Example: phone set, email null and emailConfirmedAt set gives
        // HAS_ALL; phone null and email set gives HAS_SOME.
        return phone != null && isEmailConfirmed() ? AccountContactInfoState.HAS_ALL : AccountContactInfoState.HAS_SOME;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailConfirmedAt() {
        return emailConfirmedAt;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneUiFormatted() {
        return FormatUtils.formatPhoneNumber(phone);
    }

    public String getProvider() {
        return provider;
    }

    public String getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    /**
     * The short-circuit order keeps every later getter from running on a null user. An empty
     * specialization list fails the check just as a null one does.
     */
    public boolean hasUserData() {
        return getUser() != null && getUser().getProfessionStatus() != null
                && getUser().getCity() != null
                && getUser().getSelectedSpecializations() != null
                && getUser().getSelectedSpecializations().size() > 0;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either one means unconfirmed.
     */
    public boolean isEmailConfirmed() {
        return !TextUtils.isEmpty(emailConfirmedAt);
    }

    /**
     * Writes emailConfirmedAt, the value that isEmailConfirmed and getContactInfoState read.
     */
    public void setConfirmedAt(String confirmedAt) {
        this.emailConfirmedAt = confirmedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Includes the nested user's own toString output.
        return "Account{" +
                "provider='" + provider + '\'' +
                ", uid='" + uid + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", emailConfirmedAt='" + emailConfirmedAt + '\'' +
                ", user=" + user +
                '}';
    }
}
