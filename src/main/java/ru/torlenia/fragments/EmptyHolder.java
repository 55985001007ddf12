/*
 * Final class with no fields, methods or behaviour.
 */
package ru.torlenia.fragments;

public final class EmptyHolder {
}
