/*
 * Holds a user profile that Gson fills from JSON and that setters then edit. All specializations
 * live in one list, and the main one is told apart only by its isMain flag. getMainSpecialization
 * returns the first flagged entry and getAdditionalSpecializations the unflagged ones. The setters
 * for either kind rebuild that same list and keep the other kind. The list is shared with callers,
 * not copied, through the constructor, getSelectedSpecializations and
 * setAdditionalSpecializations.
 */
package ru.torlenia.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public class User {

    private String id;

    @com.google.gson.annotations.SerializedName("first_name")
    private String firstName;
    @com.google.gson.annotations.SerializedName("last_name")
    private String lastName;
    private String patronymic;
    private int gender;
    private int grade;
    @com.google.gson.annotations.SerializedName("year_of_birth")
    private int yearOfBirth;
    @com.google.gson.annotations.SerializedName("image_url")
    private String imageUrl;
    @com.google.gson.annotations.SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * Holds main and additional specializations together. It is null when neither JSON nor the
     * constructor supplied it; the getters treat that as empty, but setMainSpecialization does
     * not.
     */
    private List<Specialization> specializations;
    @com.google.gson.annotations.SerializedName("profession_status")
    private ProfessionStatus professionStatus;
    private City city;

    public User(String id, String firstName, String lastName, String patronymic, int gender, int grade, int yearOfBirth,
                String imageUrl, String thumbnailUrl, List<Specialization> specializations,
                ProfessionStatus professionStatus, City city) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.patronymic = patronymic;
        this.gender = gender;
        this.grade = grade;
        this.yearOfBirth = yearOfBirth;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.specializations = specializations;
        this.professionStatus = professionStatus;
        this.city = city;
    }

    /**
     * Replaces the list with a new one that holds only the current main specialization, if there
     * is one.
     */
    public void clearAdditionalSpecializations() {
        setAdditionalSpecializations(new ArrayList<>());
    }

    /**
     * Only clears the flag: the entry stays in the list and from then on counts as an additional
     * specialization.
     */
    public void clearMainSpecialization() {
        if (getMainSpecialization() != null) {
            getMainSpecialization().setMain(false);
        }
    }

    /**
     * Builds a new list on each call, so adding to the result leaves the user unchanged. A null or
     * empty store gives an empty list.
     */
    public List<Specialization> getAdditionalSpecializations() {
        List<Specialization> additionalSpecializationList = new ArrayList<>();
        if (specializations == null || specializations.isEmpty()) {
            return additionalSpecializationList;
        }
        for (Specialization specialization : specializations) {
            if (!specialization.isMain()) {
                additionalSpecializationList.add(specialization);
            }
        }
        return additionalSpecializationList;
    }

    /**
     * Joins the titles with ",\n" and drops the final separator. For example, titles A and B give
     * "A,\nB", and no additional specializations give an empty string.
     */
    public String getAdditionalSpecializationsString() {
        List<Specialization> specializations = getAdditionalSpecializations();

        StringBuilder specializationsStringBuilder = new StringBuilder();
        for (Specialization specialization : specializations) {
            specializationsStringBuilder.append(specialization.getTitle());
            specializationsStringBuilder.append(",\n");
        }
        return StringsKt.removeSuffix(specializationsStringBuilder.toString(), ",\n");
    }

    public City getCity() {
        return city;
    }

    public String getFirstName() {
        return firstName;
    }
    public String getFullName() {
        // Joins last, first and patronymic names with spaces; string concatenation turns a null
        // part into the text "null".
        return lastName + " " + firstName + " " + patronymic;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the first flagged entry in list order, or null when the list is null, empty or has
     * no flagged entry.
     */
    public Specialization getMainSpecialization() {
        if (specializations == null || specializations.isEmpty()) {
            return null;
        }

        for (Specialization specialization : specializations) {
            if (specialization.isMain()) {
                return specialization;
            }
        }

        return null;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public ProfessionStatus getProfessionStatus() {
        return professionStatus;
    }

    public List<Specialization> getSelectedSpecializations() {
        return specializations;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    /**
     * Reads the main specialization before swapping lists, then appends it to the passed list. The
     * caller's list therefore changes and must support add. For example, main M and argument [A,
     * B] leave the user with [A, B, M].
     */
    public void setAdditionalSpecializations(List<Specialization> additionalSpecializations) {
        Specialization mainSpecialization = getMainSpecialization();
        specializations = additionalSpecializations;
        if (mainSpecialization != null) {
            additionalSpecializations.add(mainSpecialization);
        }
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMainSpecialization(Specialization mainSpecialization) {
        // Removes every entry flagged main, then flags the given one and appends it. A null list
        // or a null argument throws NullPointerException, and the list must support removal
        // through its iterator.
        Iterator<Specialization> iterator = specializations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isMain()) {
                iterator.remove();
            }
        }
        mainSpecialization.setMain(true);
        specializations.add(mainSpecialization);
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setProfessionStatus(ProfessionStatus professionStatus) {
        this.professionStatus = professionStatus;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    @Override
    public String toString() {
        // Lists every field; specializations, profession status and city print through their own
        // toString.
        return "User{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", patronymic='" + patronymic + '\'' +
                ", gender=" + gender +
                ", grade=" + grade +
                ", yearOfBirth=" + yearOfBirth +
                ", imageUrl='" + imageUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", specializations=" + specializations +
                ", professionStatus=" + professionStatus +
                ", city=" + city +
                '}';
    }
}
