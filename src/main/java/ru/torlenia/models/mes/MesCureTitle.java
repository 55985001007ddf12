/*
 * Base holder for a title on top of BaseIntIdData; the empty constructor leaves title null, and
 * the other constructor sets it.
 */
package ru.torlenia.models.mes;

import ru.torlenia.models.BaseIntIdData;

public class MesCureTitle extends BaseIntIdData {

    public String title;

    public MesCureTitle() {
    }

    public MesCureTitle(String title) {
        this.title = title;
    }
}
