/*
 * Declares an empty final class with no members or behaviour.
 */
package ru.torlenia.views.survey;

public final class SurveyHolder {
}
