/*
 * Declares a memberless final class, holding no state and offering no methods.
 */
package ru.torlenia;

public final class ImageUtils {
}
