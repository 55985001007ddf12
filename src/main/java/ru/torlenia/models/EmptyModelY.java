/*
 * Declares a final class with no members, holding no state whatsoever.
 */
package ru.torlenia.models;

public final class EmptyModelY {}
