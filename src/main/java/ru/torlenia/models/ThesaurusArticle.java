/*
 * Holds one thesaurus article read from JSON by Gson (id, title, text and its section) and lets it
 * pass between Android components as a Parcelable. Only id, title and text go into the parcel, so
 * an article rebuilt from a parcel has a null section.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ThesaurusArticle implements Parcelable {
    private int id;
    private String title;
    private String text;
    @com.google.gson.annotations.SerializedName("section")
    private ThesaurusArticleSection section;

    public ThesaurusArticle() {
    }

    public int getId() {
        return id;
    }

    public ThesaurusArticleSection getSection() {
        return section;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads in the same order writeToParcel writes (an int, then two strings); changing the order
     * on one side alone shifts every later read.
     */
    protected ThesaurusArticle(Parcel in) {
        id = in.readInt();
        title = in.readString();
        text = in.readString();
    }

    public static final Creator<ThesaurusArticle> CREATOR = new Creator<ThesaurusArticle>() {
        @Override
        public ThesaurusArticle createFromParcel(Parcel in) {
            return new ThesaurusArticle(in);
        }

        @Override
        public ThesaurusArticle[] newArray(int size) {
            return new ThesaurusArticle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(text);
    }
}
