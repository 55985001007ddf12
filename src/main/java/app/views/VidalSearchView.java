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
    void showSuggestions(List<items.ListItem> suggestions);
    void addProducts(List<items.ListItem> results);
    void showNotFound();
    void clearSearch();
    void showFilters(List<searchitems.SearchModeItem> modes);
    void showEmptyQueryView();
    /**
     * The search mode travels with the product so the opened screen receives it.
     */
    void openProductScreen(searchitems.ProductInfo product, VidalProductSearchMode mode);
    void setupSearchView(String query);
}
