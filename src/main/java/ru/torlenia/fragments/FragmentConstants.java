/*
 * A final class with no members and no constants.
 */
package ru.torlenia.fragments;

public final class FragmentConstants {}
