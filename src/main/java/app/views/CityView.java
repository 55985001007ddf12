/*
 * Declares the city list view: city items, a not-found state, paging scroll control, errors for
 * later pages, search visibility and the chosen city.
 */
package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.City;

public interface CityView extends ErrorLoaderView {
    void setCities(List<ListItem> list);

    void setStateNotFound();

    void enablePagingScroll();

    void resetPagingScrollState();

    void handleNoConnectionEventNonFirstPage(String message);

    void handleRequestErrorEventNonFirstPage(String message);

    void setContainerSearchVisible(boolean visible);

    void notifyCitySelection(City city);
}
