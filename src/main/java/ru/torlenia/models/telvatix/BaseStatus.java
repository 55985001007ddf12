/*
 * Holds the fields shared by stages and statuses of a request: title, description, stage, the
 * deprecated passed flag and the time the status was set. It also writes them to a Parcel.
 * Subclasses call writeToParcel and the Parcel constructor first and append their own fields after
 * them, so writer and reader consume the Parcel in the same order.
 */
package ru.torlenia.models.telvatix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Базовый класс для стадий и статусов заявки по партнерской программе.
 */
public abstract class BaseStatus implements Parcelable {

    private String title;

    private String description;

    private String stage;

    @Deprecated
    private boolean passed;

    @SerializedName("set_at")
    private Date setAt;

    public String getDescription() {
        return description;
    }

    public Date getSetAt() {
        return setAt;
    }

    public String getStage() {
        return stage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPassed() {
        return passed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(stage);
        dest.writeByte(passed ? (byte) 1 : (byte) 0);
        // A missing setAt is written as -1, which the Parcel constructor turns back into null
        // instead of building a Date.
        dest.writeLong(setAt != null ? setAt.getTime() : -1);
    }

    public BaseStatus() {
    }

    protected BaseStatus(Parcel in) {
        title = in.readString();
        description = in.readString();
        stage = in.readString();
        passed = in.readByte() != 0;
        long tmpSetAt = in.readLong();
        setAt = tmpSetAt == -1 ? null : new Date(tmpSetAt);
    }

}
