/*
 * Abstract base holding a single public count field for subclasses.
 */
package ru.torlenia.models;

public abstract class BaseCounter {
    public int count;
}
