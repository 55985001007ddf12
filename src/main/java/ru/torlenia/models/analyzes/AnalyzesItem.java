/*
 * Analysis item that can travel through an Android Parcel. writeToParcel writes its fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package ru.torlenia.models.analyzes;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalyzesItem extends AnalyzesSection implements Parcelable {
    public int sectionId;
    public String detailName;
    public int hasDetail;
    public String content;

    public AnalyzesItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this order exactly. The inherited
        // name and id are written last.
        dest.writeInt(this.sectionId);
        dest.writeString(this.detailName);
        dest.writeInt(this.hasDetail);
        dest.writeString(this.content);
        dest.writeString(this.name);
        dest.writeInt(this.id);
    }

    protected AnalyzesItem(Parcel in) {
        this.sectionId = in.readInt();
        this.detailName = in.readString();
        this.hasDetail = in.readInt();
        this.content = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<AnalyzesItem> CREATOR = new Creator<AnalyzesItem>() {
        @Override
        public AnalyzesItem createFromParcel(Parcel source) {
            return new AnalyzesItem(source);
        }

        @Override
        public AnalyzesItem[] newArray(int size) {
            return new AnalyzesItem[size];
        }
    };
}
