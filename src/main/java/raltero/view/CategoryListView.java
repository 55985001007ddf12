/*
 * Adds two screen-switching calls to what MessageView already declares, with no implementation.
 */
package raltero.view;

import app.views.MessageView;

import ru.torlenia.models.RalteRoItem;

public interface CategoryListView extends MessageView {

    void showCategoryListScreen();
    void showRecommendationViewScreen(RalteRoItem item);

}
