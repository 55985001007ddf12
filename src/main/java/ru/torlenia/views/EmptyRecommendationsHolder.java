/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torlenia.views;

public final class EmptyRecommendationsHolder { }
