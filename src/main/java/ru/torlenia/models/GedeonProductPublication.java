/*
 * Describes one publication linked to a product by numeric id, title, author and source URL, as a
 * serializable value object. Equality and hashing both use all four fields. Two instances built
 * separately from the same data are therefore equal and hash alike, so they can serve as set
 * elements or map keys.
 */
package ru.torlenia.models;

import java.io.Serializable;

public class GedeonProductPublication implements Serializable {

    private int id;
    private String title;
    private String author;
    private String sourceUrl;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a base instance, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        GedeonProductPublication that = (GedeonProductPublication) object;

        if (id != that.id) {
            return false;
        }
        // Each string field is compared null-safely: two nulls match, and a null never matches a
        // non-null value.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (author != null ? !author.equals(that.author) : that.author != null) {
            return false;
        }
        return sourceUrl != null ? sourceUrl.equals(that.sourceUrl) : that.sourceUrl == null;

    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field with the multiplier 31, counting a null string as
        // 0; for example, id 2 with all strings null gives 2, then 62, then 1922, then 59582.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (sourceUrl != null ? sourceUrl.hashCode() : 0);
        return result;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GedeonProductPublication{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                '}';
    }
}
