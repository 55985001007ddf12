/*
 * Maps text values to constants that each carry a logo drawable id. toString returns the same
 * text, so fromString(type.toString()) gives back the type.
 */
package ru.torlenia.models;

import ru.torlenia.R;

public enum FaqType {
    UNKNOWN("UNKNOWN", -1),
    INGOSSTRAKH("ingosstrakh", R.drawable.ic_logo_ingosstrakh_small),
    ELS("els", R.drawable.ic_logo_els_blue);

    private String text;
    private int logoId;

    FaqType(String text, int logoId) {
        this.text = text;
        this.logoId = logoId;
    }

    /**
     * Uses a case-sensitive exact match. Any other text, including null, yields UNKNOWN, whose
     * logo id of -1 is not a drawable.
     */
    public static FaqType fromString(String text) {
        for (FaqType type : FaqType.values()) {
            if (type.text.equals(text)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getLogoId() {
        return logoId;
    }

    @Override
    public String toString() {
        return text;
    }
}
