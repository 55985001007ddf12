/*
 * Declares the calls a news screen receives: showing news, moving to a next page item or
 * auto-scrolling by count, and opening one item's details along with its origin.
 */
package app.views;

import java.util.List;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;

public interface NewsView extends ErrorLoaderView {
    void showNextPageItem(int count);
    void startAutoScroll(int count);
    void showNews(List<NewsData> news);
    void openNewsDetails(NewsData news, AnalyticsHelper.FromType from);
}
