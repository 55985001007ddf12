/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torlenia.ui.activity;

public final class ActivityConstants {
}
