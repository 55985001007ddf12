package ru.torlenia.models.pubmed;

public final class PubMedSearch {

    private String query;
    private PubMedFilter filter;

    /**
     * Конструктор
     */
    public PubMedSearch() {
        // The default filter lets buildQueryString work before setFilter is ever called.
        this.filter = new PubMedFilter();
    }

    /**
     * Получение строки поиска
     * @return строка
     */
    public final String getQuery() {
        return this.query;
    }

    /**
     * Установка поисковой строки
     * @param query строка поиска
     */
    public final void setQuery(String query) {
        this.query = query;
    }

    /**
     * Установка параметров фильтрации
     * @param filter объект с фильтрами
     */
    public final void setFilter(PubMedFilter filter) {
        this.filter = filter;
    }

    /**
     * Получить объект с фильтрами
     * @return фильтры поиска
     */
    public final PubMedFilter getFilter() {
        return this.filter;
    }

    /**
     * Формирование строки поиска для запроса к базе PubMed
     * @return строка поиска с учетом фильтра
     */
    public final String buildQueryString() {
        // Plain concatenation: a null query prints as null, and a null filter throws. With the
        // default filter, "asthma" stays "asthma".
        return this.query + this.filter.buildFilterTerm();
    }
}
