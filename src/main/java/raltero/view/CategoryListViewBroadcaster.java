/*
 * Fans each CategoryListView call out to every attached view and records it as an event object
 * handed to viewCommands. The public methods build the event, pass it to beforeApply, call each
 * view in turn, and only then pass it to afterApply. Each nested event stores the call's
 * arguments, and its apply repeats the same call on a single view. The views and viewCommands
 * fields are inherited, not declared here.
 */
package raltero.view;

import ru.torlenia.models.RalteRoItem;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Uses the same pattern as RalteRoViewBroadcaster, applied to the two CategoryListView
 * methods.
 */
public class CategoryListViewBroadcaster extends MessageViewState<CategoryListView> implements CategoryListView {

    @Override
    public void showCategoryListScreen() {
        ShowCategoryListScreenEvent event = new ShowCategoryListScreenEvent();
        // viewCommands.beforeApply sees the event even when no view is attached. The views and viewCommands.afterApply are reached only
        // when views is non-empty.
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (CategoryListView currentView : views)
                currentView.showCategoryListScreen();

            // If a view throws inside the loop, later views are not called and this afterApply
            // call never happens.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showRecommendationViewScreen(RalteRoItem item) {
        // The item is not copied: the views and the event share the caller's reference.
        ShowRecommendationViewScreenEvent event = new ShowRecommendationViewScreenEvent(item);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (CategoryListView currentView : views)
                currentView.showRecommendationViewScreen(item);

            viewCommands.afterApply(event);
        }
    }

    /************************* EVENTS **************************/

    public class ShowCategoryListScreenEvent extends ViewCommand<CategoryListView> {

        ShowCategoryListScreenEvent() {
            // Both events here pass OneExecutionStateStrategy.
            super("showCategoryListScreen", OneExecutionStateStrategy.class);
        }

        /**
         * apply calls only the view passed to it, not every attached view, so one call updates one
         * view.
         */
        @Override
        public void apply(CategoryListView view) {
            view.showCategoryListScreen();
        }
    }

    public class ShowRecommendationViewScreenEvent extends ViewCommand<CategoryListView> {
        /**
         * Public and final, so it is fixed at construction and readable by any code holding the
         * event.
         */
        public final RalteRoItem item;

        ShowRecommendationViewScreenEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CategoryListView view) {
            view.showRecommendationViewScreen(item);
        }
    }

}
