/*
 * Turns search filter choices into a suffix for a PubMed query. buildFilterTerm appends article
 * type, access level and a publication date window, each as an " AND ..." clause, and an "All"
 * choice adds nothing. Filters pass between Android components as Parcelables. writeToParcel and
 * the Parcel constructor handle the same six values in the same order. equals and hashCode compare
 * the five user choices.
 */
package ru.torlenia.models.pubmed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PubMedFilter implements Parcelable {
    /**
     * Access and type values are PubMed search tags appended verbatim to the query; the ALL values
     * mean no restriction.
     */
    public static final String ACCESS_ABSTRACT = "hasabstract[text]";
    public static final String ACCESS_ALL = "All[sb]";
    public static final String ACCESS_FREE_FULL_TEXT = "\"loattrfree full text\"[sb]"; // Бесплатный полный текст
    public static final String ACCESS_FULL_TEXT = "\"loattrfull text\"[sb]"; // Полный текст
    /**
     * Codes for articlePubDate: buildFilterTerm turns 1 and 2 into a window ending today, and 3
     * into whole years from startYear to endYear.
     */
    public static final int PUB_DATE_10Y = 2;
    public static final int PUB_DATE_5Y = 1;
    public static final int PUB_DATE_ALL = 0;
    public static final int PUB_DATE_CUSTOM_RANGE = 3;
    public static final String TYPE_ALL = "All[type]";
    public static final String TYPE_CLINICAL_TRIAL = "Clinical Trial[ptyp]";
    public static final String TYPE_REVIEW = "Review[ptyp]";
    /**
     * Both %s are filled with yyyy/MM/dd dates; the string travels through the parcel, but equals
     * and hashCode leave it out.
     */
    private String DATE_RANGE_FORMAT = " AND (\"%s\"[PDAT] : \"%s\"[PDAT])";
    public String articleAccess;
    public int articlePubDate;
    public String articleType;
    public int endYear;
    public int startYear;

    /**
     * The defaults select everything. The custom range starts as the previous and current calendar
     * year, so choosing it has a range before any edit.
     */
    public PubMedFilter() {
        articleType = TYPE_ALL;
        articleAccess = ACCESS_ALL;
        articlePubDate = PUB_DATE_ALL;

        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR);
        startYear = endYear - 1;
    }

    /**
     * A year counts as 365 days, so 5 years gives mins = 60*24*365*5 = 2,628,000 and a span of
     * 2,628,000*60*1000 ms. Across leap days the start lands a day or two after the same calendar
     * date. The Long keeps the millisecond product out of int range.
     */
    private String getDateRange(int years) {
        Long mins = new Long(60 * 24 * 365 * years);
        Date now = Calendar.getInstance().getTime();
        Date before = new Date(now.getTime() - mins * 60 * 1000);
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return String.format(DATE_RANGE_FORMAT, format.format(before), format.format(now));
    }

    /**
     * Starts empty so the result can be appended directly to a query; type Review with access ALL
     * and PUB_DATE_5Y gives " AND Review[ptyp]" followed by the five-year date clause.
     */
    public String buildFilterTerm() {
        String filterTerm = "";

        // Compares against the literal values of TYPE_ALL and ACCESS_ALL, so the default choices
        // add no clause.
        if (!articleType.equals("All[type]"))
            filterTerm += " AND " + articleType;

        if (!articleAccess.equals("All[sb]"))
            filterTerm += " AND " + articleAccess;

        // PUB_DATE_ALL and any unknown code match no case and add no date clause.
        switch (articlePubDate) {
            case PUB_DATE_5Y:
                filterTerm += getDateRange(5);
                break;
            case PUB_DATE_10Y:
                filterTerm += getDateRange(10);
                break;
            case PUB_DATE_CUSTOM_RANGE:
                // A custom range covers whole years, from January 1 of startYear to December 31 of
                // endYear.
                filterTerm += String.format(DATE_RANGE_FORMAT, startYear + "/01/01", endYear + "/12/31");
                break;
        }
        return filterTerm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because values are read back
        // by position.
        dest.writeString(this.DATE_RANGE_FORMAT);
        dest.writeString(this.articleType);
        dest.writeString(this.articleAccess);
        dest.writeInt(this.articlePubDate);
        dest.writeInt(this.startYear);
        dest.writeInt(this.endYear);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PubMedFilter that = (PubMedFilter) o;

        if (articlePubDate != that.articlePubDate) return false;
        if (startYear != that.startYear) return false;
        if (endYear != that.endYear) return false;
        if (!articleType.equals(that.articleType)) return false;
        return articleAccess.equals(that.articleAccess);
    }

    @Override
    public int hashCode() {
        int result = articleType.hashCode();
        result = 31 * result + articleAccess.hashCode();
        result = 31 * result + articlePubDate;
        result = 31 * result + startYear;
        result = 31 * result + endYear;
        return result;
    }

    protected PubMedFilter(Parcel in) {
        this.DATE_RANGE_FORMAT = in.readString();
        this.articleType = in.readString();
        this.articleAccess = in.readString();
        this.articlePubDate = in.readInt();
        this.startYear = in.readInt();
        this.endYear = in.readInt();
    }

    /**
     * Parcelable requires this so that Android can rebuild single filters and filter arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<PubMedFilter> CREATOR = new Parcelable.Creator<PubMedFilter>() {
        @Override
        public PubMedFilter createFromParcel(Parcel source) {
            return new PubMedFilter(source);
        }

        @Override
        public PubMedFilter[] newArray(int size) {
            return new PubMedFilter[size];
        }
    };
}
