/*
 * Holds the title and download URL of one partnership program document and can travel in a Parcel.
 * Title is written before url, and the protected constructor that CREATOR calls reads them back in
 * that order. That constructor is the only one the class declares.
 */
package ru.torlenia.models.telvatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Файл документа партнёрской программы: название и адрес для скачивания.
 */
public class PartnershipProgramFile implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    /**
     * Reading url first would swap the two strings.
     */
    protected PartnershipProgramFile(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<PartnershipProgramFile> CREATOR = new Parcelable.Creator<PartnershipProgramFile>() {
        @Override
        public PartnershipProgramFile createFromParcel(Parcel source) {
            return new PartnershipProgramFile(source);
        }

        @Override
        public PartnershipProgramFile[] newArray(int size) {
            return new PartnershipProgramFile[size];
        }
    };
}
