/*
 * Holds one set of passport details under a single field name. Gson writes each field under its
 * SerializedName key, so subdivisionCode appears as "code" in JSON.
 */
package ru.torlenia.models.personaldata;

import com.google.gson.annotations.SerializedName;

public class PersonalDataPassport extends BasePersonalData<PersonalDataPassport> {
    @SerializedName("full_name")
    private String fullName;

    @SerializedName("series_and_number")
    private String seriesAndNumber;

    @SerializedName("birth_location")
    private String birthLocation;

    @SerializedName("code")
    private String subdivisionCode;

    @SerializedName("issue_date")
    private String issueDate;

    @SerializedName("issued_by")
    private String issuedBy;

    @SerializedName("registration_address")
    private String registrationAddress;

    public PersonalDataPassport(String fieldName, String fullName, String seriesAndNumber, String birthLocation,
                                String subdivisionCode, String issueDate, String issuedBy, String registrationAddress) {
        // Java does not allow this in a super call, so null goes up first. The next line then
        // makes the passport its own value, so the value carries every field set below.
        super(fieldName, null);
        this.value = this;

        this.fullName = fullName;
        this.seriesAndNumber = seriesAndNumber;
        this.birthLocation = birthLocation;
        this.subdivisionCode = subdivisionCode;
        this.issueDate = issueDate;
        this.issuedBy = issuedBy;
        this.registrationAddress = registrationAddress;
    }
}
