package ru.torlenia.models.survey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;

/**
 * The dialog the server asks to show about unanswered surveys: title, text and one button that
 * opens an app link.
 */
public class SurveysInfoDialogSetting implements Serializable {

    @SerializedName("title")
    @Getter
    private String title;

    @SerializedName("text")
    @Getter
    private String text;

    @SerializedName("button_settings")
    @Getter
    private ButtonSettings buttonSettings;

    public static class ButtonSettings implements Serializable {

        @SerializedName("title")
        @Getter
        private String title;

        @SerializedName("path")
        @Getter
        private String path;
    }
}
