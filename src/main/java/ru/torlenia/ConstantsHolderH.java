/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torlenia;

public final class ConstantsHolderH {
}
