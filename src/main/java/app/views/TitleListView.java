package app.views;

import java.util.List;

import ru.torlenia.models.HasTitleId;

/**
 * Also inherits every method of MessageView, not ErrorLoaderView.
 */
public interface TitleListView extends MessageView {

    void showCount(int count);
    void showSelectedIds(List<Integer> ids);
    void showEmptyState();
    void setSearchEnabled(boolean enabled);
    void setRefreshing(boolean refreshing);
    /**
     * Items are wrapped in dh.ListItem2 over HasTitleId.
     */
    void showTitles(List<items.ListItem2<HasTitleId>> items);
    void hideProgress();
}
