/*
 * Declares an empty final class that has no fields or methods.
 */
package ru.torlenia.models;

public final class EmptyModelZ {}
