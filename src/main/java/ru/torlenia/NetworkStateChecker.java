/*
 * Declares a single boolean query, isOnline, for implementations.
 */
package ru.torlenia;

public interface NetworkStateChecker {

    boolean isOnline();

}
