/*
 * Declares an empty final class with no members.
 */
package ru.torlenia;

public final class StringUtils {
}
