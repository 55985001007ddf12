/*
 * Declares the view calls for a news screen: a list and single-item details, progress, error text,
 * empty state, refresh and the refreshing flag.
 */
package app.views;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;

public interface NewsView4 extends ErrorLoaderView {

    void showNewsList(ArrayList<NewsData> items);

    void showNewsDetails(NewsData newsData, AnalyticsHelper.FromType fromType);

    void showProgress();

    void hideProgress();

    void showError(String message);

    void refreshNews();

    void showEmpty();

    void hideEmpty();

    void setRefreshing(final boolean isRefreshing);
}
