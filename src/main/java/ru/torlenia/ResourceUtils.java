/*
 * Declares a final class with no members, so instances carry no state.
 */
package ru.torlenia;

public final class ResourceUtils {
}
