/*
 * Declares an empty final class; the compiler supplies only a public no-argument constructor.
 */
package ru.torlenia;

public final class PermissionUtils {
}
