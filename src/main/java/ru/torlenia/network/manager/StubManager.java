/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torlenia.network.manager;

public final class StubManager {
}
