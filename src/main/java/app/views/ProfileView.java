package app.views;

import java.util.List;

/**
 * Also inherits every method of ErrorLoaderView.
 */
public interface ProfileView extends ErrorLoaderView {
    void showSaved();

    void setButtonEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setFavorite(boolean favorite);

    void setEnabledState(boolean enabledState);

    /**
     * showItems and showList take the same List<dh.ListItem> type. Implementers must provide both.
     */
    void showItems(List<items.ListItem> items);

    void showList(List<items.ListItem> items);

    void showNotFound();

    void showNoResults();

    void showOffline();

    void showRetry();

    void showErrorItem(boolean visible);

    void hideContent();

    void showTags(List<String> tags);

    void showCounter(int count);

    void showMessageText(String message);

    void showProgress(int progress);

    void openScreenUpdateApp();

    void clearList();

    void showEmptyState();
}
