/*
 * Parcelable recommendation section carrying a title and its HTML content. Gson maps the title and
 * content keys. Parcels carry the two strings in a fixed order.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One section of a clinical recommendation: its title and HTML content.
 */
public class RalteRoContent implements Parcelable {

    public static final Creator<RalteRoContent> CREATOR = new Creator<RalteRoContent>() {
        @Override
        public RalteRoContent createFromParcel(Parcel in) {
            return new RalteRoContent(in);
        }

        @Override
        public RalteRoContent[] newArray(int size) {
            return new RalteRoContent[size];
        }
    };

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    /**
     * The only constructor; it reads title then content, the order writeToParcel writes them.
     */
    protected RalteRoContent(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Title is the only mutable field; content keeps what was parsed or unparcelled.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title then content; the Parcel constructor must read them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }
}
