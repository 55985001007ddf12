/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torlenia.views.survey;

public final class SurveyViewFactory {

}
