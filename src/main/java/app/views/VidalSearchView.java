package app.views;

import java.util.List;

import ru.torlenia.models.vidal.VidalProductSearchMode;

/**
 * Also inherits every method of ErrorLoaderView.
 */
public interface VidalSearchView extends ErrorLoaderView {
    void showSearchMode();

    void showVidalProgress();
    void hideKeyboard();

    void showResultCount(int count);
    void showSuggestions(List<dh.ListItem> suggestions);
    void showResults(List<dh.ListItem> results);
    void showNotFound();
    void clearSearch();
    void showFilters(List<fh.SearchModeItem> modes);
    void showEmptyQueryView();
    /**
     * The search mode travels with the product so the opened screen receives it.
     */
    void openProductScreen(fh.ProductInfo product, VidalProductSearchMode mode);
    void setupSearchView(String query);
}
