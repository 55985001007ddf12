/*
 * Declares the calls a drug search screen takes: search field states, filling and clearing the
 * list, a not-found view, and opening product details.
 */
package app.views;

import items.ListItem;
import searchitems.ProductInfo;
import java.util.List;

public interface DrugSearchView extends ErrorLoaderView {

    void setSearchViewEmptyState();

    void addProducts(List<ListItem> products);

    void showDrugs(List<ListItem> drugs);

    void setSearchViewFilledState();

    void clearList();

    void openScreenVidalDetails(ProductInfo vidalDetails);

    void showNotFoundView();

    void setupSearchView(String query);
}
