/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ru.torlenia.activities.base;

public final class ActivityConstants {}
