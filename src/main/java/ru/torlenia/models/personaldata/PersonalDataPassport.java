package ru.torlenia.models.personaldata;

import json.JsonName;

public class PersonalDataPassport extends BasePersonalData<PersonalDataPassport> {
    @JsonName("full_name")
    private String fullName;

    @JsonName("series_and_number")
    private String seriesAndNumber;

    @JsonName("birth_location")
    private String birthLocation;

    /**
     * Serialized under the key code, not the field name.
     */
    @JsonName("code")
    private String subdivisionCode;

    @JsonName("issue_date")
    private String issueDate;

    @JsonName("issued_by")
    private String issuedBy;

    @JsonName("registration_address")
    private String registrationAddress;

    public PersonalDataPassport(String fieldName, String fullName, String seriesAndNumber, String birthLocation,
                                String subdivisionCode, String issueDate, String issuedBy, String registrationAddress) {
        // The object cannot be handed to super before construction, so null goes in. The value
        // then points at the object itself, so all the passport fields travel as the value.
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
