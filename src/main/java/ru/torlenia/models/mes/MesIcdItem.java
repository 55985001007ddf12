/*
 * Category subtype that attaches one IcdItem reference, which may be null.
 */
package ru.torlenia.models.mes;

import ru.torlenia.models.icd.IcdItem;

public class MesIcdItem extends Category {

    public IcdItem icdItem;

}
