/*
 * Abstract base that gives each subclass a public, mutable int id.
 */
package ru.torlenia.models;

public abstract class BaseIntIdData {
    public int id;
}
