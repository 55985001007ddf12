/*
 * A serializable survey question parsed by Gson. It holds the text and type, the answer list read
 * from choices, choice limits, optional and split flags, a location type, images and an optional
 * comment block. Helper methods report whether a comment, an image or a region location applies.
 */
package ru.torlenia.models.survey;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SurveyQuestion implements Serializable {

    private int id;
    private String text;
    @SerializedName("choices")
    private ArrayList<SurveyAnswer> answers;
    /**
     * Has no annotation, so it is read from the JSON key position.
     */
    private int position;
    @SerializedName("question_type")
    private SurveyQuestionType questionType;
    @SerializedName("optional")
    private boolean isOptional;
    @SerializedName("min_choices")
    private int minChoices;
    /**
     * Boxed so a missing max_choices stays null, which is distinct from 0; minChoices, an int,
     * defaults to 0 instead.
     */
    @SerializedName("max_choices")
    private Integer maxChoices;
    @SerializedName("is_split")
    private boolean isSplit;
    @SerializedName("location_type")
    private String locationType;
    /**
     * isRegionLocation calls equals on this constant, so a null locationType returns false instead
     * of throwing.
     */
    private final String LOCATION_REGION = "region";
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * Read from the JSON key comment; when the key is absent this stays null and
     * hasAdditionalComment returns false.
     */
    @SerializedName("comment")
    private AdditionalComment additionalComment;

    public SurveyQuestion() {
    }

    public AdditionalComment getAdditionalComment() {
        return additionalComment;
    }

    public ArrayList<SurveyAnswer> getAnswers() {
        return answers;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocationType() {
        return locationType;
    }

    public Integer getMaxChoices() {
        return maxChoices;
    }

    public int getMinChoices() {
        return minChoices;
    }

    public int getPosition() {
        return position;
    }

    public SurveyQuestionType getQuestionType() {
        return questionType;
    }

    public String getText() {
        return text;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean hasAdditionalComment() {
        return additionalComment != null;
    }

    /**
     * Tests only thumbnailUrl; a question with an imageUrl but no thumbnail reports no image.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(thumbnailUrl);
    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isRegionLocation() {
        return LOCATION_REGION.equals(locationType);
    }

    public boolean isSplit() {
        return isSplit;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to its SurveyQuestion,
     * which is itself Serializable.
     */
    public class AdditionalComment implements Serializable {

        @SerializedName("caption")
        private String caption;

        public String getCaption() {
            return caption;
        }
    }
}
