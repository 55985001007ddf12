/*
 * Declares a final class without fields or methods; it cannot be extended.
 */
package ru.torlenia;

public final class NetworkUtils {
}
