/*
 * Adds item, filter, saved-list and recommendation calls to those inherited from ErrorLoaderView,
 * giving the full set RalteRoItemsDispatcher records and replays.
 */
package raltero.view;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

/**
 * RalteRoItemsDispatcher overrides every method here, including those from ErrorLoaderView.
 */
public interface RalteRoItemsView extends ErrorLoaderView {

    void setItems(List<RalteRoItem> items);
    void showRecommendation(RalteRoItem item);
    void showSavedList();
    void setAgeFilter(RalteRoAgeFilter filter);
    void setSavedButtonVisible(boolean visible);
}
