/*
 * Titled link to a resource, extended by ReferenceArticle and ReferenceItem; its other fields come
 * from BaseCounter.
 */
package ru.torlenia.models.reference;

import ru.torlenia.models.BaseCounter;

public class Reference extends BaseCounter {
    /**
     * Заголовок
     */
    public String title;
    /**
     * Адрес
     */
    public String url;
}
