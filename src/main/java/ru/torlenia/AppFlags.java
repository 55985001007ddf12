/*
 * Holds one global switch, debugMode, fixed at false.
 */
package ru.torlenia;

public final class AppFlags {
    public static final Boolean debugMode = false;
}
