/*
 * Declares a news list view contract on top of ErrorLoaderView, covering whole-list, per-item
 * loader and error calls, refresh state, categories with subcategories, search and opening
 * details.
 */
package app.views;

import java.util.List;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;

public interface NewsListView extends ErrorLoaderView {
    void showItems(List<NewsData> newsList);

    void showItemErrorState();

    void hideAllAdapterErrors();

    void showItemLoader();

    void clearList();

    void setRefreshing(boolean refreshing);

    void showNewsSearchScreen();

    void showCategories(List<NewsCategory> categories, List<NewsCategory> subcategories);

    void setFiltersCount(int pageIndex);

    void showNewsDetails(NewsData newsData, AnalyticsHelper.FromType fromType);
}
