/*
 * Static init entry point whose body is empty, so it does nothing.
 */
package ru.torlenia;

public final class StartupHooks {
    public static void init() {
    }
}
