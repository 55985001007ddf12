package ru.torlenia.models.vidal;

/**
 * An indication code of a product's document (Nozology row).
 */
public class NosologyCode {
    private String code;
    private String name;

    public NosologyCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
