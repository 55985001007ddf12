/*
 * MesCureTitle subtype whose only constructor requires the title up front.
 */
package ru.torlenia.models.mes;

public class MESCure extends MesCureTitle {

    public MESCure(String title) {
        super(title);
    }
}
