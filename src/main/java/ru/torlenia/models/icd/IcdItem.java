/*
 * Entry with code, name and parent id; toString prints the code, a space, then the name.
 */
package ru.torlenia.models.icd;

import ru.torlenia.models.BaseIntIdData;

public class IcdItem extends BaseIntIdData {
    public String code;
    public String name;
    public String nameUpper;
    public boolean actual;
    public int parentId;

    @Override
    public String toString() {
        return code + " " + name;
    }
}
