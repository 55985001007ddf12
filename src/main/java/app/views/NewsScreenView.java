package app.views;

import java.util.ArrayList;
import java.util.List;

import app.core.FontSettings;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;

/**
 * View contract for the news screen on top of the ErrorLoaderView callbacks. Every method returns
 * void, so each call is a one-way display or state update.
 */
public interface NewsScreenView extends ErrorLoaderView {
    void showNewsDetails(NewsData data);
    void showTitledMessage(String title, String message);
    void showMessageWithCode(String message, int code);
    void openNewsSourceUrl(String url);
    void showSelectedItem(FontSettings settings);
    void showTitleAndText(String type, String title);
    void setProgress(float progress);
    void showEmptyState();
    void showEventSchedule(NewsEvent event, ArrayList<EventScheduleItem> schedules);
    void showEventDetails(NewsEvent event);
    void setSwipeEnabled(boolean isEnabled);
    void setRatingValue(String ratingKey, float defaultValue);
    void showTags(List<String> tags);
    void showEmptyScreen();
}
