/*
 * Collects profile fields through setters into a request body whose JSON keys come from the
 * SerializedName annotations. The id fields are boxed Integers, so a field whose setter is never
 * called stays null and stays distinct from an explicit 0.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDataRequest {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("patronymic")
    private String patronymic;
    @SerializedName("profession_status_id")
    private Integer professionStatusId;
    @SerializedName("specializations")
    private List<Specialization> specializations;
    @SerializedName("city_id")
    private Integer cityId;
    /**
     * Serialized under the key gender, even though the field is named genderId.
     */
    @SerializedName("gender")
    private Integer genderId;
    /**
     * The year of birth is kept as text, not as a number.
     */
    @SerializedName("year_of_birth")
    private String yearOfBirth;
    /**
     * Serialized under the key grade, even though the field is named gradeId.
     */
    @SerializedName("grade")
    private Integer gradeId;

    /**
     * Takes a primitive int, so once this is called the field can no longer be null.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setProfessionStatusId(int professionStatusId) {
        this.professionStatusId = professionStatusId;
    }

    public void setSpecializations(List<Specialization> specializations) {
        this.specializations = specializations;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }
}
