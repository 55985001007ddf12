/*
 * Declares the calls a presenter uses to drive a news details screen. These show the item and its
 * web content, set font sizes, open image, share and source-link screens, handle calendar events
 * and close the screen. Each method returns void.
 */
package app.views;

import java.util.ArrayList;
import java.util.List;

import app.core.FontSettings;
import ru.torlenia.models.news.EventScheduleItem;
import ru.torlenia.models.news.NewsData;
import ru.torlenia.models.news.NewsEvent;

public interface NewsScreenView extends ErrorLoaderView {
    void showNewsDetails(NewsData data);
    void showImageViewScreen(String imageUrl, String title);
    void showShareScreen(String text, int titleResId);
    void openNewsSourceUrl(String url);
    void setTextFieldsFontSize(FontSettings settings);
    void openFullSizeImageScreen(String imageUrl, String title);
    void setWebViewFontSize(float fontSize);
    void closeScreen();
    /**
     * The schedule list is typed as ArrayList rather than List, so callers must pass that concrete
     * type.
     */
    void addEventsToCalendar(NewsEvent event, ArrayList<EventScheduleItem> schedules);
    void showAddEventToCalendarView(NewsEvent event);
    void setScrollListenerEnable(boolean isEnabled);
    void showWebViewContent(String content, float fontSize);
    void showEventsToAddSelectionDialog(List<String> tags);
    void hideAddEventToCalendarView();
}
