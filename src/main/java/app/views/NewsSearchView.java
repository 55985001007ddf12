package app.views;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;

/**
 * The news search screen, as NewsSearchViewDispatcher replays it: results, paging, the empty-query and
 * not-found states and the restored query.
 */
public interface NewsSearchView extends ErrorLoaderView {

    void showNewsList(ArrayList<NewsData> news);

    void showNotFoundView();

    void showItemLoader();

    void setSearchQuery(String query);

    void showEmptyQueryView();

    void showItemErrorState();

    void hideAllAdapterErrors();

    void showNewsDetails(NewsData news, AnalyticsHelper.FromType fromType);

    void setRefreshing(boolean refreshing);
}
