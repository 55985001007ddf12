package ru.torlenia.models.personaldata;

/**
 * One document entry the user fills in: sent under its key with its value.
 */
public abstract class BasePersonalData {

    public abstract String getKey();

    public abstract Object getValue();
}
