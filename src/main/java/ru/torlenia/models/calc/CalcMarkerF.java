/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package ru.torlenia.models.calc;

public final class CalcMarkerF {
}
