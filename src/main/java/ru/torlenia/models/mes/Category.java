/*
 * Plain data holder that adds public code and title fields to BaseIntIdData.
 */
package ru.torlenia.models.mes;

import ru.torlenia.models.BaseIntIdData;

public class Category extends BaseIntIdData {

    public String code;
    public String title;
}
