/*
 * Describes one highlight card: title, cover, title colour, status, link target and publish time.
 * Gson fills it from the JSON keys named in @SerializedName, and it passes between Android
 * components as a Parcelable. Getters expose the fields read-only, and getType returns UNKNOWN
 * when no type was set, so callers can switch on it without a null check. Parcel writes and reads
 * follow the same field order.
 */
package ru.torlenia.models.highlights;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HighlightItem implements Parcelable {
    private String id;
    private String title;
    @SerializedName("cover_url")
    private String coverUrl;
    private String status;
    @SerializedName("title_color")
    private String titleColor;
    /**
     * Gson leaves this null when the JSON value matches no HighlightType constant.
     */
    private HighlightType type;
    private String uri;
    @SerializedName("published_at")
    private String publishedAt;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public HighlightType getType() {
        if (type == null)
            return HighlightType.UNKNOWN;
        return type;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.status);
        dest.writeString(this.titleColor);
        // The enum goes through Java serialization rather than an ordinal, and a null type comes
        // back as null.
        dest.writeSerializable(this.type);
        dest.writeString(this.uri);
        dest.writeString(this.publishedAt);
    }

    protected HighlightItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.status = in.readString();
        this.titleColor = in.readString();
        // The cast is needed because readSerializable returns a plain Serializable.
        this.type = (HighlightType) in.readSerializable();
        this.uri = in.readString();
        this.publishedAt = in.readString();
    }

    public static final Parcelable.Creator<HighlightItem> CREATOR = new Parcelable.Creator<HighlightItem>() {
        @Override
        public HighlightItem createFromParcel(Parcel source) {
            return new HighlightItem(source);
        }

        @Override
        public HighlightItem[] newArray(int size) {
            return new HighlightItem[size];
        }
    };
}
