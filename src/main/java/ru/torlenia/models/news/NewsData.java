/*
 * Represents one news item whose fields Gson fills from the JSON keys given in the annotations,
 * and lets Android pass it between components as a Parcelable. The private Parcel constructor and
 * writeToParcel must handle the twelve fields in exactly the same order. Nested statistics and
 * category go through writeValue/readValue, while the event goes through Java serialization.
 * equals and hashCode cover every field, so two items with the same id but different text are not
 * equal. Apart from setId there are no setters.
 */
package ru.torlenia.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.models.HasId;

import com.google.gson.annotations.SerializedName;

public class NewsData implements Parcelable, HasId {

    /**
     * Required by Android to rebuild parcelled items; newArray only allocates an array of nulls
     * for the framework to fill.
     */
    public static final Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel in) {
            return new NewsData(in);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };

    /**
     * The only field the public constructor sets, and the first one equals and hashCode look at.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private String title;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("statistics")
    private NewsStatistics statistics;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("teaser")
    private String teaser;
    @SerializedName("news_category")
    private NewsCategory category;
    @SerializedName("source")
    private String sourceUrl;
    @SerializedName("text")
    private String text;
    /**
     * NewsEvent is Serializable rather than Parcelable, which is why it travels through
     * writeSerializable and readSerializable.
     */
    @SerializedName("news_event")
    private NewsEvent newsEvent;

    /**
     * Builds an item with only an id; every other field stays null, so hasCategory and hasEvent
     * return false and the string getters return null.
     */
    public NewsData(int id) {
        this.id = id;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value into the wrong field or fails on a type
     * mismatch.
     */
    protected NewsData(Parcel in) {
        id = in.readInt();
        link = in.readString();
        title = in.readString();
        createdAt = in.readString();
        // readValue needs a class loader to recreate the stored type; a null written by writeValue
        // comes back as null.
        statistics = (NewsStatistics) in.readValue(NewsStatistics.class.getClassLoader());
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        teaser = in.readString();
        category = (NewsCategory) in.readValue(NewsCategory.class.getClassLoader());
        sourceUrl = in.readString();
        text = in.readString();
        // Java deserialization returns a new NewsEvent object with its schedule list, not the
        // instance that was written.
        newsEvent = (NewsEvent) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // NewsData, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NewsData newsData = (NewsData) o;

        if (id != newsData.id) {
            return false;
        }
        // Each field comparison is null-safe: two nulls count as equal, while null against a value
        // does not.
        if (link != null ? !link.equals(newsData.link) : newsData.link != null) {
            return false;
        }
        if (title != null ? !title.equals(newsData.title) : newsData.title != null) {
            return false;
        }
        if (createdAt != null ? !createdAt.equals(newsData.createdAt) : newsData.createdAt != null) {
            return false;
        }
        // NewsStatistics and NewsEvent as shown inherit Object.equals, so those fields match only
        // when both are null or both refer to the same instance.
        if (statistics != null ? !statistics.equals(newsData.statistics) : newsData.statistics != null) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(newsData.imageUrl) : newsData.imageUrl != null) {
            return false;
        }
        if (thumbnailUrl != null ? !thumbnailUrl.equals(newsData.thumbnailUrl) : newsData.thumbnailUrl != null) {
            return false;
        }
        if (teaser != null ? !teaser.equals(newsData.teaser) : newsData.teaser != null) {
            return false;
        }
        if (category != null ? !category.equals(newsData.category) : newsData.category != null) {
            return false;
        }
        if (sourceUrl != null ? !sourceUrl.equals(newsData.sourceUrl) : newsData.sourceUrl != null) {
            return false;
        }
        if (text != null ? !text.equals(newsData.text) : newsData.text != null) {
            return false;
        }
        // The last field's comparison becomes the result directly, instead of another early
        // return.
        return newsEvent != null ? newsEvent.equals(newsData.newsEvent) : newsData.newsEvent == null;
    }

    /**
     * Get news category object
     *
     * @return object if exists, NULL otherwise
     */
    public NewsCategory getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public NewsEvent getNewsEvent() {
        return newsEvent;
    }

    /**
     * Need to get share url for news items.
     *
     * @return url of site
     */
    public String getShareUrl() {
        // Returns the value of the JSON "link" key, which is separate from the "source" value
        // returned by getSourceUrl.
        return link;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Statistics rules used common for showed, readed, etc.
     *
     * @return Link to statistics object
     */
    public NewsStatistics getStatistics() {
        return statistics;
    }

    public String getTeaser() {
        return teaser;
    }

    public String getText() {
        return text;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return TRUE if category was set to object, FALSE otherwise
     */
    public boolean hasCategory() {
        return category != null;
    }

    /**
     * Return true if news has event detailed info
     *
     * @return false - if news not in event, true otherwise
     */
    public boolean hasEvent() {
        return newsEvent != null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields in the same order as equals, using the 31 multiplier, with null
        // counting as 0; for example, id 5 and a null link give 31*5+0 = 155 after two steps.
        // Overflow wraps silently as int arithmetic.
        int result = id;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (statistics != null ? statistics.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (teaser != null ? teaser.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (sourceUrl != null ? sourceUrl.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (newsEvent != null ? newsEvent.hashCode() : 0);
        return result;
    }

    /**
     * Changing the id also changes hashCode, so an item should not be mutated while it sits in a
     * hash-based collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Includes the full article text, so the output can be long.
        return "NewsData{" +
                "id=" + id +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", statistics=" + statistics +
                ", imageUrl='" + imageUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", teaser='" + teaser + '\'' +
                ", category=" + category +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", text='" + text + '\'' +
                ", newsEvent=" + newsEvent +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(createdAt);
        // writeValue stores a type marker before the object, which lets a null statistics object
        // survive the round trip.
        dest.writeValue(statistics);
        dest.writeString(imageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(teaser);
        dest.writeValue(category);
        dest.writeString(sourceUrl);
        dest.writeString(text);
        // Java serialization walks the whole event, including its ArrayList of EventScheduleItem,
        // each of which is also Serializable.
        dest.writeSerializable(newsEvent);
    }

}
