package app.views;

import java.util.List;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsData;

/**
 * Contract for the news screen; load failures come through ErrorLoaderView.
 */
public interface CovidNewsView extends ErrorLoaderView {
    void openScreenNewsList(List<Integer> rubricIds);

    /**
     * fromType travels with the item, so the view gets it alongside newsData.
     */
    void showNewsDetails(NewsData newsData, AnalyticsHelper.FromType fromType);

    void showNewsList(List<NewsData> news);

    /**
     * icdId is a boxed Integer, so a caller may pass null here.
     */
    void openScreenIcd(Integer icdId);

    void openCalc(Integer calculatorId);
}
