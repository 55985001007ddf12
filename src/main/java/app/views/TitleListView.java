/*
 * Declares the calls a title list receives: showing titles, updating one item or all, clearing the
 * search query, toggling the clear-selection button, and closing with a list of ids.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.HasTitleId;

public interface TitleListView extends MessageView {

    void updateItem(int count);
    void closeScreenWithResult(List<Integer> ids);
    void updateAll();
    void setNotFoundViewVisible(boolean enabled);
    void setButtonClearSelectionVisible(boolean refreshing);
    void showTitles(List<items.ListItem2<HasTitleId>> items);
    void clearSearchQuery();
}
