/*
 * Declares an empty final class that has no fields or methods.
 */
package ru.torlenia.activities.base;

public final class ActivityBaseUtils {
}
