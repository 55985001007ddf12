/*
 * Generic over T: showItems takes ListItem2-wrapped entries, while closeScreenWithResult hands
 * back bare T values.
 */
package app.views;

import java.util.List;

import items.ListItem2;

public interface ItemListView<T> extends ErrorLoaderView {

    void closeScreenWithResult(List<T> items);

    void showItems(List<ListItem2<T>> items);

    void closeScreen();

    void updateItem(int position);

    void setNotFoundViewVisible(boolean visible);

    void clearSearchQuery();
}
