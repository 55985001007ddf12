/*
 * Holds one disease entry with its symptoms, images and checked-symptom statistics, and passes it
 * between Android components as a Parcelable. getCheckedSymptoms and getUncheckedSymptoms both
 * filter the symptoms list through one private helper into a comma-separated string. getLevel
 * sorts checkedPercentTotal into three levels. writeToParcel and the Parcel constructor must list
 * fields in the same order, because a Parcel is read back by position.
 */
package ru.torlenia.models.fennetra;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GenDiseaseItem implements Parcelable {
    /**
     * These thresholds are compared against the integer checkedPercentTotal, so 67 and up is HIGH,
     * 34 to 66 is MEDIUM and 33 or less is LOW.
     */
    private static final double HIGH_PERCENT = 66.6;
    private static final double MEDIUM_PERCENT = 33.3;

    public int id;
    public String title;
    public String[] images;
    public String prefix;
    public int checkedCount;
    public int totalCount;
    public int checkedPercentLocal;
    public int checkedPercentTotal;
    public DiagnosticsType diagnosticsType;
    public boolean hasPortraits;
    public List<GenDisSymptom> symptoms;

    /**
     * Keeps the symptoms whose checked flag equals the argument, in list order, and joins their
     * titles. For example, checked titles "A" and "C" give "A, C". A list with no match also
     * yields an empty string.
     */
    private String getSymptoms(boolean checked) {
        if (symptoms.isEmpty())
            return "";

        List<String> list = new ArrayList<>();
        for (GenDisSymptom symptom : symptoms) {
            if (symptom.getChecked() == checked)
                list.add(symptom.getTitle());
        }

        return TextUtils.join(", ", list);
    }

    public String getCheckedSymptoms() {
        return getSymptoms(true);
    }

    public String getUncheckedSymptoms() {
        return getSymptoms(false);
    }

    public boolean isHasFreeDiagnostics() {
        return diagnosticsType == DiagnosticsType.FREE;
    }

    public GenDiseaseLevel getLevel() {
        GenDiseaseLevel level;

        // The comparisons are strict, so 66 falls to MEDIUM and 33 falls to LOW.
        if (checkedPercentTotal > HIGH_PERCENT) {
            level = GenDiseaseLevel.HIGH;
        } else if (checkedPercentTotal > MEDIUM_PERCENT) {
            level = GenDiseaseLevel.MEDIUM;
        } else {
            level = GenDiseaseLevel.LOW;
        }

        return level;
    }

    public GenDiseaseItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeStringArray(this.images);
        dest.writeString(this.prefix);
        dest.writeInt(this.checkedCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.checkedPercentLocal);
        dest.writeInt(this.checkedPercentTotal);
        // A null type is stored as -1 so the reader can tell it apart from ordinal 0. Using
        // ordinals ties the parcel to the enum's declaration order.
        dest.writeInt(this.diagnosticsType == null ? -1 : this.diagnosticsType.ordinal());
        // The boolean is written as one byte, and the reader treats any nonzero value as true.
        dest.writeByte(this.hasPortraits ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.symptoms);
    }

    protected GenDiseaseItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.images = in.createStringArray();
        this.prefix = in.readString();
        this.checkedCount = in.readInt();
        this.totalCount = in.readInt();
        this.checkedPercentLocal = in.readInt();
        this.checkedPercentTotal = in.readInt();
        int tmpDiagnosticsType = in.readInt();
        // Reverses the -1 sentinel from writeToParcel; any other value indexes values() directly.
        this.diagnosticsType = tmpDiagnosticsType == -1 ? null : DiagnosticsType.values()[tmpDiagnosticsType];
        this.hasPortraits = in.readByte() != 0;
        // Relies on GenDisSymptom's CREATOR to rebuild the list that writeTypedList wrote.
        this.symptoms = in.createTypedArrayList(GenDisSymptom.CREATOR);
    }

    public static final Parcelable.Creator<GenDiseaseItem> CREATOR = new Parcelable.Creator<GenDiseaseItem>() {
        @Override
        public GenDiseaseItem createFromParcel(Parcel source) {
            return new GenDiseaseItem(source);
        }

        @Override
        public GenDiseaseItem[] newArray(int size) {
            return new GenDiseaseItem[size];
        }
    };

    public enum GenDiseaseLevel {
        LOW,
        MEDIUM,
        HIGH
    }
}
