/*
 * A disease result model holding counts, percentages, images and its symptom list, which can
 * travel in a Parcel. getSymptoms joins the titles of the symptoms whose checked flag matches its
 * argument; the public checked and unchecked accessors are thin calls to it. Parceling writes and
 * reads the fields in one fixed order, and the symptom list is carried through
 * GenDisSymptom.CREATOR.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GenDiseaseItem implements Parcelable {
    public int id;
    public String title;
    public String[] images;
    public int checkedCount;
    public int totalCount;
    public int checkedPercentLocal;
    public int checkedPercentTotal;
    public List<GenDisSymptom> symptoms;
    public boolean hasFreeDiagnostics;

    public GenDiseaseItem() {}

    /**
     * Returns an empty string for an empty list or when no symptom matches. With A checked and B
     * unchecked, checked=false builds "B, " and returns "B".
     */
    private String getSymptoms(boolean checked) {
        int symptomsCount = symptoms.size();
        if (symptomsCount == 0)
            return "";

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < symptomsCount; i++) {
            if (symptoms.get(i).checked == checked) {
                builder.append(symptoms.get(i).title);
                builder.append(", ");
            }
        }
        if (builder.length() != 0) {
            builder.setLength(builder.length() - 2);
            builder.trimToSize();
        }
        return builder.toString();
    }

    public String getCheckedSymptoms() {
        return getSymptoms(true);
    }

    public String getUncheckedSymptoms() {
        return getSymptoms(false);
    }
    public boolean isHasFreeDiagnostics() {
        return hasFreeDiagnostics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        // writeStringArray and writeTypedList also record a null, so a null images array or
        // symptoms list comes back as null from createStringArray and createTypedArrayList.
        dest.writeStringArray(this.images);
        dest.writeInt(this.checkedCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.checkedPercentLocal);
        dest.writeInt(this.checkedPercentTotal);
        dest.writeTypedList(this.symptoms);
        dest.writeByte(this.hasFreeDiagnostics ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads must mirror the writeToParcel order exactly; a mismatch shifts every later field.
     */
    protected GenDiseaseItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.images = in.createStringArray();
        this.checkedCount = in.readInt();
        this.totalCount = in.readInt();
        this.checkedPercentLocal = in.readInt();
        this.checkedPercentTotal = in.readInt();
        this.symptoms = in.createTypedArrayList(GenDisSymptom.CREATOR);
        this.hasFreeDiagnostics = in.readByte() != 0;
    }

    public static final Creator<GenDiseaseItem> CREATOR = new Creator<GenDiseaseItem>() {
        @Override
        public GenDiseaseItem createFromParcel(Parcel source) {
            return new GenDiseaseItem(source);
        }

        @Override
        public GenDiseaseItem[] newArray(int size) {
            return new GenDiseaseItem[size];
        }
    };
}
