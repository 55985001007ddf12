/*
 * Combines free-text query text with a PubMedFilter into one search term by appending the filter's
 * " AND ..." clauses to the query. The constructor creates a default filter, and setFilter
 * replaces it.
 */
package ru.torlenia.models.pubmed;

public class PubMedSearchQuery {
    private PubMedFilter filter;
    private String query;

    public PubMedSearchQuery() {
        filter = new PubMedFilter();
    }

    public String buildQueryTerm() {
        return this.query + filter.buildFilterTerm();
    }

    public PubMedFilter getFilter() {
        return this.filter;
    }

    public String getQuery() {
        return query;
    }

    public void setFilter(PubMedFilter filter) {
        this.filter = filter;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
