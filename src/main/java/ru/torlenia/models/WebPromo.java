/*
 * Describes a web promo page: id, title, url and whether to show a navigation bar, which Gson
 * reads from "navigation_bar". It can be passed as a Parcelable and is compared by value, with
 * equals and hashCode using all four fields.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WebPromo implements Parcelable {

    private String id;
    private String title;
    private String url;
    @com.google.gson.annotations.SerializedName("navigation_bar")
    private boolean hasNavigationBar;

    protected WebPromo(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true; the
        // read order matches writeToParcel.
        hasNavigationBar = in.readByte() != 0;
    }

    public static final Creator<WebPromo> CREATOR = new Creator<WebPromo>() {
        @Override
        public WebPromo createFromParcel(Parcel in) {
            return new WebPromo(in);
        }

        @Override
        public WebPromo[] newArray(int size) {
            return new WebPromo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a WebPromo
        // even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;

        WebPromo webPromo = (WebPromo) o;

        if (hasNavigationBar != webPromo.hasNavigationBar) return false;
        // Two null ids count as equal, while a null and a non-null id do not; title and url follow
        // the same pattern.
        if (id != null ? !id.equals(webPromo.id) : webPromo.id != null) return false;
        if (title != null ? !title.equals(webPromo.title) : webPromo.title != null) return false;
        return url != null ? url.equals(webPromo.url) : webPromo.url == null;

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with multiplier 31, null strings as 0 and
        // the flag as 1 or 0. For example, all strings null and the flag true give 0, 0, 0, then
        // 31*0+1 = 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (hasNavigationBar ? 1 : 0);
        return result;
    }

    public boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    /**
     * Setters change fields that hashCode uses, so a promo already stored in a hash-based
     * collection should not be changed there.
     */
    public void setHasNavigationBar(boolean hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebPromo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", hasNavigationBar=" + hasNavigationBar +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (hasNavigationBar ? 1 : 0));
    }
}
