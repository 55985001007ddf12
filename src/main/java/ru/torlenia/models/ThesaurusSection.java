/*
 * Holds a thesaurus section and its articles, filled by Gson from JSON where the list sits under
 * the key "articles". It parcels the whole tree: id, then title, then each article in
 * ThesaurusArticle's own parcel format.
 */
package ru.torlenia.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ThesaurusSection implements Parcelable {
    private int id;
    private String title;
    @com.google.gson.annotations.SerializedName("articles")
    private List<ThesaurusArticle> thesaurusArticle;

    public ThesaurusSection() {
    }

    public int getId() {
        return id;
    }

    public List<ThesaurusArticle> getThesaurusArticles() {
        return thesaurusArticle;
    }

    public String getTitle() {
        return title;
    }

    protected ThesaurusSection(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // createTypedArrayList rebuilds each article through ThesaurusArticle.CREATOR, matching
        // writeTypedList below; a null list written there comes back as null.
        thesaurusArticle = in.createTypedArrayList(ThesaurusArticle.CREATOR);
    }

    public static final Creator<ThesaurusSection> CREATOR = new Creator<ThesaurusSection>() {
        @Override
        public ThesaurusSection createFromParcel(Parcel in) {
            return new ThesaurusSection(in);
        }

        @Override
        public ThesaurusSection[] newArray(int size) {
            return new ThesaurusSection[size];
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
        dest.writeTypedList(thesaurusArticle);
    }
}
