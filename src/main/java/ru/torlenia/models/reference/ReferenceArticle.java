/*
 * Reference with a page count and the article's PMID and DOI, all set directly by callers.
 */
package ru.torlenia.models.reference;

public final class ReferenceArticle extends Reference {
    /**
     * Количество страниц
     */
    public int pageCount;
    /**
     * PMID
     */
    public String pmid;
    /**
     * DOI
     */
    public String doi;
}
