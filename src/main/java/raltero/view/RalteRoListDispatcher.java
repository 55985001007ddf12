/*
 * Records each RalteRoListView call as a ViewCommand in the inherited viewCommands queue and makes
 * the same call on every attached view. A view attached later can then be brought up to date by
 * replaying the queue through each event's apply. Categories, search results, filter, saved-button
 * visibility and loader and error state are queued under AddToEndSingleStrategy, which keeps only
 * the newest event of each class. Opening the item list, saved list or a recommendation goes
 * through OneExecutionStateStrategy, which drops the event once viewCommands.afterApply has run
 * for it.
 */
package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Fans each RalteRoListView call out to every view in views and records it as an event object.
 * Every method follows the same order. The event goes to viewCommands.beforeApply first, then each view is called
 * directly. Last, viewCommands.afterApply gets the same event, but only when views holds at least one view.
 */
public class RalteRoListDispatcher extends MessageViewState<RalteRoListView> implements RalteRoListView {

    @Override
    public void setCategories(List<RalteRoCategory> categories) {
        // The constructor stores the list reference itself, so the event replays whatever the list
        // holds at replay time, not a snapshot taken now.
        SetCategoriesEvent methodCall = new SetCategoriesEvent(categories);
        // This runs even when no view is attached, so viewCommands.beforeApply sees every call. The viewCommands.afterApply step below is
        // skipped in that case.
        viewCommands.beforeApply(methodCall);
        // A null or empty views ends the call here, and no view is touched.
        if (views != null && !views.isEmpty()) {
            // Views run in the collection's iteration order. If one throws, the rest of the views
            // and viewCommands.afterApply are skipped, but the event stays queued from
            // beforeApply.
            for (RalteRoListView view : views) {
                // Views are called directly here, not through methodCall.a. This line and the
                // event's apply method must therefore call the same view method with the same
                // argument.
                view.setCategories(categories);
            }
            // For this AddToEndSingleStrategy event, Moxy's afterApply leaves the queue as it is,
            // so the event remains for replay.
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setSearchResults(List<RalteRoItem> results) {
        // SetSearchResultsEvent and SetCategoriesEvent are separate classes, so one never
        // displaces the other. Two searches, a then b, leave only the event holding b.
        SetSearchResultsEvent methodCall = new SetSearchResultsEvent(results);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.setSearchResults(results);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showSavedList() {
        // Uses this class's own ShowSavedListEvent, a different type from the one in
        // RalteRoItemsDispatcher, so the two queues never mix them.
        ShowSavedListEvent methodCall = new ShowSavedListEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.showSavedList();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter filter) {
        SetAgeFilterEvent methodCall = new SetAgeFilterEvent(filter);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.setAgeFilter(filter);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showItemList(RalteRoCategory category) {
        // OneExecutionStateStrategy does not merge repeats. For example, showItemList(c1) then
        // showItemList(c2) with no view attached leaves both queued, so the next view opens c1 and
        // then c2, and each is removed after it runs.
        ShowItemListEvent methodCall = new ShowItemListEvent(category);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.showItemList(category);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setSavedButtonVisible(boolean visible) {
        SetSavedButtonVisibleEvent methodCall = new SetSavedButtonVisibleEvent(visible);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.setSavedButtonVisible(visible);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        // When a view is attached, afterApply removes this event at once, so the recommendation is
        // shown once and never replayed.
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.showRecommendation(item);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showLoader() {
        // After showLoader, hideLoader and showLoader, the queue holds hideLoader and then
        // showLoader, because the second ShowLoaderEvent replaces the first and goes to the end.
        ShowLoaderEvent methodCall = new ShowLoaderEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent methodCall = new HideLoaderEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleNoConnection(String title) {
        // The newest no-connection event stays queued until another HandleNoConnectionEvent
        // replaces it, so a view attached later receives that title too.
        HandleNoConnectionEvent methodCall = new HandleNoConnectionEvent(title);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.handleNoConnection(title);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleRequestError(String error) {
        // error is forwarded unchanged. Nothing here checks it for null or empty.
        HandleRequestErrorEvent methodCall = new HandleRequestErrorEvent(error);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.handleRequestError(error);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleRetry() {
        // Under AddToEndSingleStrategy, the newest retry stays queued and is replayed to later
        // views, unlike the screen-opening events.
        HandleRetryEvent methodCall = new HandleRetryEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoListView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    /**
     * Each event keeps the arguments of one call and repeats that call on the view handed to viewCommands.
     * The string given to super is the event's tag, and it does not always match the method name.
     */
    public class SetCategoriesEvent extends ViewCommand<RalteRoListView> {

        /**
         * Public and final, so other code can read the categories but cannot reassign them. The
         * list itself is still the caller's.
         */
        public final List<RalteRoCategory> categories;

        SetCategoriesEvent(List<RalteRoCategory> categories) {
            // Most events pass AddToEndSingleStrategy here. The events whose tags end in Screen pass OneExecutionStateStrategy
            // instead.
            super("setCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.setCategories(categories);
        }
    }

    public class SetSearchResultsEvent extends ViewCommand<RalteRoListView> {

        public final List<RalteRoItem> results;

        SetSearchResultsEvent(List<RalteRoItem> results) {
            super("setSearchResults", AddToEndSingleStrategy.class);
            this.results = results;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.setSearchResults(results);
        }
    }

    public class ShowSavedListEvent extends ViewCommand<RalteRoListView> {

        ShowSavedListEvent() {
            super("showSavedListScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RalteRoListView view) {
            view.showSavedList();
        }
    }

    public class SetAgeFilterEvent extends ViewCommand<RalteRoListView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.setAgeFilter(filter);
        }
    }

    public class ShowItemListEvent extends ViewCommand<RalteRoListView> {

        public final RalteRoCategory category;

        ShowItemListEvent(RalteRoCategory category) {
            // Like ShowSavedListEvent and ShowRecommendationEvent, this event passes OneExecutionStateStrategy rather
            // than AddToEndSingleStrategy.
            super("showItemListScreen", OneExecutionStateStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.showItemList(category);
        }
    }

    public class SetSavedButtonVisibleEvent extends ViewCommand<RalteRoListView> {

        public final boolean visible;

        /**
         * The boolean is copied by value, so the event replays exactly the visibility passed in.
         */
        SetSavedButtonVisibleEvent(boolean visible) {
            super("setSavedButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.setSavedButtonVisible(visible);
        }
    }

    public class ShowRecommendationEvent extends ViewCommand<RalteRoListView> {

        public final RalteRoItem item;

        /**
         * Both the tag and the strategy match the ShowRecommendationEvent classes in the other
         * dispatchers, but each is its own type.
         */
        ShowRecommendationEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.showRecommendation(item);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<RalteRoListView> {

        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoListView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends ViewCommand<RalteRoListView> {

        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoListView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<RalteRoListView> {

        public final String title;

        HandleNoConnectionEvent(String title) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.handleNoConnection(title);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<RalteRoListView> {

        public final String error;

        HandleRequestErrorEvent(String error) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RalteRoListView view) {
            view.handleRequestError(error);
        }
    }

    public class HandleRetryEvent extends ViewCommand<RalteRoListView> {

        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoListView view) {
            view.handleRetry();
        }
    }
}
