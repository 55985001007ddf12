/*
 * Holds one named measurement block of an Analysis: three title variants and a list of
 * AnalysisSlisAttribute rows. Analysis parcels a list of these objects, and each one then parcels
 * its own attributes through AnalysisSlisAttribute.CREATOR. writeToParcel and the Parcel
 * constructor share one fixed order that must stay aligned.
 */
package ru.torlenia.models.analyses;

import app.core.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnalysisSlis implements Parcelable{
    private int id;
    private String title;
    private String printTitle;
    private String secondaryTitle;
    private List<AnalysisSlisAttribute> attributes;

    public AnalysisSlis(int id, String title, String printTitle, String secondaryTitle,
                        List<AnalysisSlisAttribute> attributes) {
        this.id = id;
        this.title = title;
        this.printTitle = printTitle;
        this.secondaryTitle = secondaryTitle;
        this.attributes = attributes;
    }

    public List<AnalysisSlisAttribute> getAttributes() {
        return attributes;
    }

    public int getId() {
        return id;
    }

    public String getPrintTitle() {
        return printTitle;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasAttributes() {
        // Returns the CollectionUtils.isNotEmpty result for attributes. Callers can use it to skip
        // empty blocks without checking the list themselves.
        return CollectionUtils.isNotEmpty(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.printTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeTypedList(this.attributes);
    }

    protected AnalysisSlis(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.printTitle = in.readString();
        this.secondaryTitle = in.readString();
        // Each attribute is rebuilt by AnalysisSlisAttribute's own Parcel constructor, which reads
        // its nullable floats by flag byte.
        this.attributes = in.createTypedArrayList(AnalysisSlisAttribute.CREATOR);
    }

    public static final Creator<AnalysisSlis> CREATOR = new Creator<AnalysisSlis>() {
        @Override
        public AnalysisSlis createFromParcel(Parcel source) {
            return new AnalysisSlis(source);
        }

        @Override
        public AnalysisSlis[] newArray(int size) {
            return new AnalysisSlis[size];
        }
    };
}
