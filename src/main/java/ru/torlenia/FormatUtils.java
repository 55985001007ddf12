/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package ru.torlenia;

public final class FormatUtils {
}
