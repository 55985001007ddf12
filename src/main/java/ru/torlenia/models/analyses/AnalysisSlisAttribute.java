/*
 * Holds one reference row of a measurement: units, sex and age conditions, and either a numeric
 * range in minNorm and maxNorm or a text norm in qualityNorm. Both bounds are boxed Float so they
 * can be absent. The getters show two ways of handling that: the raw getters return null, while
 * the rounded getters return 0. Parceling stores each bound as a presence byte followed by the
 * float only when present. The reader mirrors that layout, so the two methods must change
 * together.
 */
package ru.torlenia.models.analyses;

import app.core.FormatUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalysisSlisAttribute implements Parcelable {
    /**
     * Literal string values the sex field may hold. Nothing in this class compares sex against
     * them.
     */
    public static class SEX {
        public static final String ANY = "любой";
        public static final String FEMALE = "жен";
        public static final String MALE = "муж";
        public static final String UNKNOWN = "неизвестно";
    }

    private int id;
    private String units;
    private String sex;
    private String age;
    /**
     * Lower and upper bounds of the numeric norm. Either bound may be null, for example when only
     * an upper limit exists.
     */
    private Float minNorm;
    private Float maxNorm;
    private String qualityNorm;
    private String commentary;

    public AnalysisSlisAttribute(int id, String units, String sex, String age, Float minNorm,
                                 Float maxNorm, String qualityNorm, String commentary) {
        this.id = id;
        this.units = units;
        this.sex = sex;
        this.age = age;
        this.minNorm = minNorm;
        this.maxNorm = maxNorm;
        this.qualityNorm = qualityNorm;
        this.commentary = commentary;
    }

    public String getAge() {
        return age;
    }

    public String getCommentary() {
        return commentary;
    }

    public int getId() {
        return id;
    }

    public Float getMaxNorm() {
        return maxNorm;
    }

    /**
     * Returns 0 when no upper bound exists. Otherwise it returns FormatUtils.roundFloat applied to
     * the bound with 2 as the second argument. A missing bound and a stored 0 therefore give the
     * same result, so check getMaxNorm for null when that difference matters.
     */
    public float getMaxNormRounded() {
        if (maxNorm == null) return 0;
        return FormatUtils.roundFloat(maxNorm, 2);
    }

    public Float getMinNorm() {
        return minNorm;
    }

    /**
     * Uses the same rule as the upper bound: null gives 0. Otherwise the value and 2 are passed to
     * FormatUtils.roundFloat.
     */
    public float getMinNormRounded() {
        if (minNorm == null) return 0;
        return FormatUtils.roundFloat(minNorm, 2);
    }

    public String getQualityNorm() {
        return qualityNorm;
    }

    public String getSex() {
        // Replaces null with an empty string, so callers can compare or display the value without
        // a null check.
        return sex == null ? "" : sex;
    }

    public String getUnits() {
        return units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.units);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        // A flag byte of 0 or 1 comes before each bound because a primitive float cannot carry
        // null. With minNorm null and maxNorm 5.5 the output is byte 0, byte 1, float 5.5.
        if (this.minNorm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.minNorm);
        }
        if (this.maxNorm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.maxNorm);
        }
        dest.writeString(this.qualityNorm);
        dest.writeString(this.commentary);
    }

    /**
     * Reads fields in the order writeToParcel wrote them.
     */
    protected AnalysisSlisAttribute(Parcel in) {
        this.id = in.readInt();
        this.units = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        // Reads the flag byte first. A 0 means no float follows, so the next read is the following
        // value rather than a bound.
        if (in.readByte() == 0) {
            this.minNorm = null;
        } else {
            this.minNorm = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.maxNorm = null;
        } else {
            this.maxNorm = in.readFloat();
        }
        this.qualityNorm = in.readString();
        this.commentary = in.readString();
    }

    public static final Creator<AnalysisSlisAttribute> CREATOR = new Creator<AnalysisSlisAttribute>() {
        @Override
        public AnalysisSlisAttribute createFromParcel(Parcel source) {
            return new AnalysisSlisAttribute(source);
        }

        @Override
        public AnalysisSlisAttribute[] newArray(int size) {
            return new AnalysisSlisAttribute[size];
        }
    };
}
