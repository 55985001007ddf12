/*
 * BaseCounter holding a single link. The no-argument constructor leaves the link null, the other
 * one sets it, and subclasses pass their link through super.
 */
package ru.torlenia.models.reference;

import ru.torlenia.models.BaseCounter;

public class ReferenceBase extends BaseCounter {
    /**
     * Адрес статьи
     */
    public String link;

    public ReferenceBase() {}

    /**
     * Конструктор
     *
     * @param link ссылка
     */
    public ReferenceBase(String link) {
        this.link = link;
    }
}
