package raltero.view;

import app.views.ErrorLoaderView;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;

/**
 * Loader, retry and error calls come from ErrorLoaderView. RalteRoListDispatcher overrides
 * them alongside the methods declared here.
 */
public interface RalteRoListView extends ErrorLoaderView {

    void setCategories(List<RalteRoCategory> categories);

    void showRecommendation(RalteRoItem item);

    void setSearchResults(List<RalteRoItem> results);

    void showSavedList();

    void setAgeFilter(RalteRoAgeFilter filter);

    void showItemList(RalteRoCategory category);

    void setSavedButtonVisible(boolean visible);
}
