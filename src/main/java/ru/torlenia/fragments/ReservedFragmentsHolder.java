/*
 * Declares a final class with no fields, constructors or methods.
 */
package ru.torlenia.fragments;

public final class ReservedFragmentsHolder {
}
