/*
 * A profession status with id, title and specializations, readable by Gson (has_multiple_specs)
 * and Serializable. Ids 5 and 6 are special-cased: both lack an academic degree, and only id 6
 * counts as non-medic. Equality uses the id plus a case-insensitive title.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfessionStatus implements TitledItem, Serializable{

    /**
     * Student and non-medic ids, matched against getId by the predicates below.
     */
    private static final int PROF_STUDENT_ID = 5;
    private static final int PROF_NO_MEDIC_ID = 6;
    private int id;
    private String title;
    @SerializedName("has_multiple_specs")
    private boolean hasMultipleSpecializations;
    /**
     * Null until setSpecializations runs or deserialization supplies it; the constructor never
     * sets it.
     */
    private List<Specialization> specializations;

    public ProfessionStatus(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public List<Specialization> getSpecializations() {
        return specializations;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Deprecated
    public boolean notMedic() {
        return getId() == PROF_NO_MEDIC_ID;
    }

    public boolean hasMultipleSpecializations() {
        return hasMultipleSpecializations;
    }

    /**
     * False only for ids 5 and 6; every other id returns true.
     */
    public boolean hasAcademicDegree() {
        return !(getId() == PROF_STUDENT_ID || getId() == PROF_NO_MEDIC_ID);
    }

    /**
     * Negates notMedic, so only id 6 is non-medic, and a student (id 5) still counts as medic.
     */
    public boolean isMedic() {
        return !notMedic();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHasMultipleSpecializations(boolean hasMultipleSpecializations) {
        this.hasMultipleSpecializations = hasMultipleSpecializations;
    }

    public void setSpecializations(List<Specialization> specializations) {
        this.specializations = specializations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfessionStatus)) return false;

        ProfessionStatus that = (ProfessionStatus) o;

        if (id != that.id) return false;
        // Titles "Doctor" and "doctor" with the same id compare equal; two null titles also match.
        return title != null ? title.equalsIgnoreCase(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfessionStatus{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", hasMultipleSpecializations=" + hasMultipleSpecializations +
                '}';
    }
}
