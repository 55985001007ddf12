/*
 * Mutable record of one saved calculation that Android can pass between components as a
 * Parcelable. It holds an id, a numeric calcId, a name, a comment, a date4j DateTime, and result,
 * interpretation and state strings. writeToParcel and the Parcel constructor must keep the same
 * field order, since the parcel stores no field names. equals and hashCode cover all eight fields
 * and accept nulls.
 */
package ru.torlenia.models.calc;

import android.os.Parcel;
import android.os.Parcelable;
import hirondelle.date4j.DateTime;

public class SavedCalculationItem implements Parcelable {

    public String id;
    public int calcId;
    public String name;
    public String comment;
    public DateTime time;
    public String result;
    public String interpretation;
    public String state;

    /**
     * Leaves every reference field null and calcId at 0.
     */
    public SavedCalculationItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carries special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SavedCalculationItem)) return false;

        SavedCalculationItem that = (SavedCalculationItem) o;

        if (calcId != that.calcId) return false;
        // Each reference field is equal when both sides are null, or when both are non-null and
        // equal by equals. One null side and one non-null side gives false.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        if (interpretation != null ? !interpretation.equals(that.interpretation) : that.interpretation != null)
            return false;
        return state != null ? state.equals(that.state) : that.state == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using multiplier 31 and 0 for null, so
        // equal items hash alike. The local variable is named result1 so that it does not hide the
        // result field.
        int result1 = id != null ? id.hashCode() : 0;
        result1 = 31 * result1 + calcId;
        result1 = 31 * result1 + (name != null ? name.hashCode() : 0);
        result1 = 31 * result1 + (comment != null ? comment.hashCode() : 0);
        result1 = 31 * result1 + (time != null ? time.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + (interpretation != null ? interpretation.hashCode() : 0);
        result1 = 31 * result1 + (state != null ? state.hashCode() : 0);
        return result1;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(calcId);
        dest.writeString(name);
        dest.writeString(comment);
        // The DateTime is written through writeSerializable, so it must be read back with
        // readSerializable at the same position in the parcel.
        dest.writeSerializable(time);
        dest.writeString(result);
        dest.writeString(interpretation);
        dest.writeString(state);
    }

    /**
     * Android reads this static CREATOR field to rebuild items from a parcel. It delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SavedCalculationItem> CREATOR = new Creator<SavedCalculationItem>() {
        @Override
        public SavedCalculationItem createFromParcel(Parcel source) {
            return new SavedCalculationItem(source);
        }

        @Override
        public SavedCalculationItem[] newArray(int size) {
            return new SavedCalculationItem[size];
        }
    };

    /**
     * Makes a shallow copy: the new item shares the source's references, including the DateTime. A
     * null argument throws NullPointerException.
     */
    public SavedCalculationItem(SavedCalculationItem clone) {
        this.id = clone.id;
        this.calcId = clone.calcId;
        this.name = clone.name;
        this.comment = clone.comment;
        this.time = clone.time;
        this.result = clone.result;
        this.interpretation = clone.interpretation;
        this.state = clone.state;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, calcId, name, comment, time, result,
     * interpretation, state. Reordering either side shifts every later field.
     */
    protected SavedCalculationItem(Parcel in) {
        this.id = in.readString();
        this.calcId = in.readInt();
        this.name = in.readString();
        this.comment = in.readString();
        this.time = (DateTime) in.readSerializable();
        this.result = in.readString();
        this.interpretation = in.readString();
        this.state = in.readString();
    }
}
