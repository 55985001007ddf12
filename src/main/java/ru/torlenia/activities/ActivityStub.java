/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ru.torlenia.activities;

public final class ActivityStub {}
