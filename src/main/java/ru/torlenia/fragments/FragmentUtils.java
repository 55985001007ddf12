/*
 * A final class declaring no fields, constructors or methods.
 */
package ru.torlenia.fragments;

public final class FragmentUtils {

}
