package ru.torlenia.models;

/**
 * One row of the medical services handbook. actual is false until set.
 */
public class MedServiceItem {
    private final int id;
    private final String title;
    private final String code;
    private boolean actual;

    public MedServiceItem(int id, String title, String code) {
        this.id = id;
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isActual() {
        return actual;
    }

    public void setActual(boolean actual) {
        this.actual = actual;
    }
}
