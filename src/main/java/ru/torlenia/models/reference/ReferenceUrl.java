/*
 * ReferenceBase whose only constructor requires the link and stores it through the superclass
 * constructor.
 */
package ru.torlenia.models.reference;

public final class ReferenceUrl extends ReferenceBase {
    /**
     * Конструктор
     *
     * @param url ссылка
     */
    public ReferenceUrl(String url) {
        super(url);
    }
}
