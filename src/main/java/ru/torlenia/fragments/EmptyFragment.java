/*
 * Declares a final class with no fields, methods or constructors.
 */
package ru.torlenia.fragments;

public final class EmptyFragment {
}
