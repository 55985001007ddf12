package ru.torlenia.models.personaldata;

/**
 * One document entry the user fills in: sent under its key with its value.
 */
public abstract class BasePersonalData<T> {

    private final String key;

    protected T value;

    private boolean allValid;

    protected BasePersonalData(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isAllValid() {
        return allValid;
    }

    public void setAllValid(boolean allValid) {
        this.allValid = allValid;
    }
}
