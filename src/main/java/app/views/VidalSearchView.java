/*
 * Declares the calls a Vidal product search screen receives. They cover search modes and the
 * current mode title, result lists that are replaced or appended, empty and not-found states,
 * download and update views, and opening product details with a mode.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.vidal.VidalProductSearchMode;

public interface VidalSearchView extends ErrorLoaderView {
    void showUpdateView();

    void hideSearchModes();
    void showDownloadOptionsFragment();

    void showCurrentSearchModeName(int titleResId);
    void showDrugs(List<items.ListItem> suggestions);
    void addProducts(List<items.ListItem> results);
    void showNotFoundView();
    void clearList();
    void showSearchModes(List<searchitems.SearchModeItem> modes);
    void showEmptyQueryView();
    void openScreenVidalDetails(searchitems.ProductInfo product, VidalProductSearchMode mode);
    void setupSearchView(String query);
}
