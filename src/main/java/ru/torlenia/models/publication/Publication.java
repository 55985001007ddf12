/*
 * A BaseCounter carrying a publication's category, title, subtitle and year. toString joins the
 * title and subtitle with a space.
 */
package ru.torlenia.models.publication;

import ru.torlenia.models.BaseCounter;

public final class Publication extends BaseCounter {
    /**
     * Категория
     */
    public String category;
    /**
     * Заголовок
     */
    public String title;
    /**
     * Подзаголовок
     */
    public String subtitle;
    /**
     * Год
     */
    public int year;

    /**
     * An unset part prints as the literal text null, e.g. a subtitle left unset gives "Title
     * null".
     */
    @Override
    public final String toString() {
        return this.title + " " + this.subtitle;
    }
}
