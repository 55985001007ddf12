/*
 * Holds a titled section with its own id and a patentId that links it to another section by id. It
 * is Parcelable, so writeToParcel and the Parcel constructor must keep one shared order: id, then
 * patentId, then title. getTitle serves the TitledItem contract.
 */
package ru.torlenia.models.analyses;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.TitledItem;

public class AnalysisSection implements TitledItem, Parcelable {
    private int id;
    private int patentId;
    private String title;

    public AnalysisSection(int id, int patentId, String title) {
        this.id = id;
        this.patentId = patentId;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints and then the string. The Parcel constructor reads them back in the same
        // order, so both methods must change together.
        dest.writeInt(this.id);
        dest.writeInt(this.patentId);
        dest.writeString(this.title);
    }

    protected AnalysisSection(Parcel in) {
        this.id = in.readInt();
        this.patentId = in.readInt();
        this.title = in.readString();
    }

    public static final Creator<AnalysisSection> CREATOR = new Creator<AnalysisSection>() {
        @Override
        public AnalysisSection createFromParcel(Parcel source) {
            return new AnalysisSection(source);
        }

        @Override
        public AnalysisSection[] newArray(int size) {
            return new AnalysisSection[size];
        }
    };

    public int getPatentId() {
        return patentId;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
