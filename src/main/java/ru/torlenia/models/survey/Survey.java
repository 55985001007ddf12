/*
 * A serializable survey summary parsed by Gson, holding its texts, source, status, average time,
 * question count and active flag. Derived checks read the description, the info and the question
 * count.
 */
package ru.torlenia.models.survey;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Survey implements Serializable {

    /**
     * Fields without annotations match JSON keys of the same name, such as from and status.
     */
    private int id;
    private String title;
    private String info;
    private String description;
    private String from;
    private Status status;
    @SerializedName("average_time")
    private int averageTime;
    @SerializedName("questions_count")
    private int questionCount;
    @SerializedName("is_active")
    private boolean isActive;


    public int getAverageTime() {
        return averageTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing description gives false.
     */
    public boolean hasDescriptions() {
        return !TextUtils.isEmpty(description);
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Like hasDescriptions, it returns false for both an absent and an empty info.
     */
    public boolean isHasInfo() {
        return !TextUtils.isEmpty(info);
    }

    /**
     * True only when questions_count is above zero; if the key is missing the count stays 0, so
     * this returns false.
     */
    public boolean isLinear() {
        return questionCount > 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Overwrites the status read from JSON; code holding the same object sees the new value.
     */
    public void setStatus(Status status) {
        this.status = status;
    }
}
