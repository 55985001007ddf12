/*
 * Holds five boolean flags that Gson reads from the JSON keys, with plain getters and setters. The
 * flags are parcelled as one byte each, in a fixed order shared by the Parcel constructor and
 * writeToParcel. Each JSON key equals the server key of a StatisticsNewsEventType constant; the
 * enum's "calendar" key has no flag here.
 */
package ru.torlenia.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Simple model class that contains rules which parameters should be sent with user actions.
 */
public class NewsStatistics implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<NewsStatistics> CREATOR = new Creator<NewsStatistics>() {
        @Override
        public NewsStatistics createFromParcel(Parcel in) {
            return new NewsStatistics(in);
        }

        @Override
        public NewsStatistics[] newArray(int size) {
            return new NewsStatistics[size];
        }
    };

    /**
     * A key absent from the JSON leaves its flag at the boolean default, false.
     */
    @SerializedName("time")
    private boolean time;
    @SerializedName("share")
    private boolean share;
    @SerializedName("source")
    private boolean source;
    @SerializedName("perusal")
    private boolean perusal;
    @SerializedName("show")
    private boolean show;

    /**
     * Leaves every flag false until a setter or Gson assigns it.
     */
    public NewsStatistics() {
    }

    protected NewsStatistics(Parcel in) {
        // Reads in the order time, share, source, perusal, show; any nonzero byte counts as true.
        time = in.readByte() != 0;
        share = in.readByte() != 0;
        source = in.readByte() != 0;
        perusal = in.readByte() != 0;
        show = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isPerusal() {
        return perusal;
    }

    public boolean isShare() {
        return share;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isSource() {
        return source;
    }

    public boolean isTime() {
        return time;
    }

    public void setPerusal(boolean perusal) {
        this.perusal = perusal;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "NewsStatistics{" +
                "time=" + time +
                ", share=" + share +
                ", source=" + source +
                ", perusal=" + perusal +
                ", show=" + show +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte per flag, 1 for true and 0 for false; with only share set, the bytes written
        // are 0,1,0,0,0.
        dest.writeByte((byte) (time ? 1 : 0));
        dest.writeByte((byte) (share ? 1 : 0));
        dest.writeByte((byte) (source ? 1 : 0));
        dest.writeByte((byte) (perusal ? 1 : 0));
        dest.writeByte((byte) (show ? 1 : 0));
    }

}
