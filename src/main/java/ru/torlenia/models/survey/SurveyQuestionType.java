/*
 * Question kinds that Gson matches to JSON strings equal to these lowercase constant names.
 */
package ru.torlenia.models.survey;

import java.io.Serializable;

public enum SurveyQuestionType implements Serializable{
    radiobutton, checkbox, text, ranking, image, location
}
