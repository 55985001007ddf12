/*
 * String keys naming document entity types; the private constructor below keeps the class from
 * being instantiated.
 */
package ru.torlenia.models.personaldata;

public final class DocumentsEntityType {
    private DocumentsEntityType() {
    }

    public static final String MEMBERSHIP_CONTRACT = "membership_contract";

    /**
     * Партнерская программа
     */
    @Deprecated
    public static final String PARTNERSHIP_PROGRAM = "partner_program";
}
