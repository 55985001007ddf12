/*
 * Maps lowercase insurer keys to constants. toString returns the key, so fromString(x.toString())
 * gives x back.
 */
package ru.torlenia.models.insurance;

public enum Insurer {
    INGOSSTRAKH("ingosstrakh"),
    ELS("els"),
    UNKNOWN("unknown");

    private String name;

    Insurer(String name) {
        this.name = name;
    }

    /**
     * The match is case-sensitive, and null or unknown keys yield UNKNOWN.
     */
    public static Insurer fromString(String name){
        for (Insurer insurer : values()) {
            if (insurer.name.equals(name)) {
                return insurer;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return name;
    }
}
