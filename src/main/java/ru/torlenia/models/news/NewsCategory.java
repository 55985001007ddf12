/*
 * Holds a category's id and title, serves HasTitleId through its two getters and can travel in a
 * Parcel. equals and hashCode both use id and title, so two categories with the same pair count as
 * one in sets and maps.
 */
package ru.torlenia.models.news;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import ru.torlenia.models.HasTitleId;

/**
 * News category (news_category of a news item, an entry of news_categories); equal when the id
 * and title are.
 */
public class NewsCategory implements HasTitleId {

    public static final Creator<NewsCategory> CREATOR = new Creator<NewsCategory>() {
        @Override
        public NewsCategory createFromParcel(Parcel in) {
            return new NewsCategory(in);
        }

        @Override
        public NewsCategory[] newArray(int size) {
            return new NewsCategory[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    /**
     * Reads id before title, matching writeToParcel.
     */
    protected NewsCategory(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof means an instance of a subclass never equals a plain
        // NewsCategory.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsCategory that = (NewsCategory) o;
        return id == that.id && (title != null ? title.equals(that.title) : that.title == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with a null title contributing 0; id 3 with a null title
        // gives 31 * 3 + 0 = 93.
        return 31 * id + (title != null ? title.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
