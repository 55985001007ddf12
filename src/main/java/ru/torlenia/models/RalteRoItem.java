/*
 * Models one item with an id, a title, adult and child flags, text metadata and a list of
 * RalteRoContent, filled from JSON or from a Parcel. equals and hashCode use the same eleven
 * fields, so items built from the same data compare equal and hash alike, while toString shows
 * only the id and title. writeToParcel and the Parcel constructor must keep one field order so
 * that CREATOR can rebuild an item.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RalteRoItem implements Parcelable {

    private int id;
    private String title;
    /**
     * The two age flags are independent, so an item may be marked for both adults and children.
     */
    private boolean adult;
    private boolean child;
    private String icd;
    private String year;
    private String approved;
    private String agreed;
    /**
     * Read from the JSON key updated_at.
     */
    @SerializedName("updated_at")
    private String updatedAt;
    private String associations;

    /**
     * No setter exists for content; it is set only by deserialization or by the Parcel
     * constructor.
     */
    private List<RalteRoContent> content;

    public RalteRoItem() {
    }

    /**
     * Any subclass instance passes the instanceof check, so equality depends on field values, not
     * on the exact class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RalteRoItem)) return false;

        RalteRoItem that = (RalteRoItem) o;

        if (id != that.id) return false;
        if (adult != that.adult) return false;
        if (child != that.child) return false;
        // Each reference field uses the same null-safe test: two nulls are equal, but one null
        // against a value is not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (icd != null ? !icd.equals(that.icd) : that.icd != null) return false;
        if (year != null ? !year.equals(that.year) : that.year != null) return false;
        if (approved != null ? !approved.equals(that.approved) : that.approved != null)
            return false;
        if (agreed != null ? !agreed.equals(that.agreed) : that.agreed != null) return false;
        if (updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null)
            return false;
        if (associations != null ? !associations.equals(that.associations) : that.associations != null)
            return false;
        // List equality compares elements in order and relies on RalteRoContent's equals.
        return content != null ? content.equals(that.content) : that.content == null;
    }

    public String getAgreed() {
        return agreed;
    }

    public String getApproved() {
        return approved;
    }

    public String getAssociations() {
        return associations;
    }

    public List<RalteRoContent> getContent() {
        return content;
    }

    public String getIcd() {
        return icd;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getYear() {
        return year;
    }

    /**
     * Mixes in the equals fields with the multiplier 31. For example, id 5 with every other field
     * null or false gives 5 times 31 to the tenth, wrapping silently in int arithmetic. Every
     * field has a setter or is otherwise mutable, so changing one while the item is in a HashSet
     * or is a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (adult ? 1 : 0);
        result = 31 * result + (child ? 1 : 0);
        result = 31 * result + (icd != null ? icd.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (approved != null ? approved.hashCode() : 0);
        result = 31 * result + (agreed != null ? agreed.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (associations != null ? associations.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isChild() {
        return child;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setAgreed(String agreed) {
        this.agreed = agreed;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setAssociations(String associations) {
        this.associations = associations;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Prints only the id and title, so two unequal items can print the same text.
     */
    @Override
    public String toString() {
        return "RalteRoItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        // Each boolean is written as one byte, 1 or 0, and reads back as true for any non-zero
        // byte.
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.child ? (byte) 1 : (byte) 0);
        dest.writeString(this.icd);
        dest.writeString(this.year);
        dest.writeString(this.approved);
        dest.writeString(this.agreed);
        dest.writeString(this.updatedAt);
        dest.writeString(this.associations);
        // Written last, so the constructor must read it after associations.
        dest.writeList(this.content);
    }

    /**
     * Reads the fields back in writeToParcel's order: id, title, adult, child, icd, year,
     * approved, agreed, updatedAt, associations, content.
     */
    protected RalteRoItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.adult = in.readByte() != 0;
        this.child = in.readByte() != 0;
        this.icd = in.readString();
        this.year = in.readString();
        this.approved = in.readString();
        this.agreed = in.readString();
        this.updatedAt = in.readString();
        this.associations = in.readString();
        // The RalteRoContent loader is needed to rebuild the elements. The returned raw list
        // is assigned without a type check.
        this.content = in.readArrayList(RalteRoContent.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays of items.
     */
    public static final Parcelable.Creator<RalteRoItem> CREATOR = new Parcelable.Creator<RalteRoItem>() {
        @Override
        public RalteRoItem createFromParcel(Parcel source) {
            return new RalteRoItem(source);
        }

        @Override
        public RalteRoItem[] newArray(int size) {
            return new RalteRoItem[size];
        }
    };
}
