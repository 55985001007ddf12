/*
 * Turns each RalteRoItemsView call into a Moxy ViewCommand that holds the call's arguments, passes
 * it to the inherited viewCommands queue, and makes the same call on every view in the inherited
 * views collection. The queue keeps events so that their apply method can replay them on a view
 * later. Each event's apply therefore mirrors the direct call in its matching method. Which events
 * stay queued depends on the strategy class each event passes to super. Items, filter, button and
 * loader or error state use AddToEndSingleStrategy, and the saved-list and recommendation screens
 * use OneExecutionStateStrategy.
 */
package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same fan-out as RalteRoListDispatcher, here for RalteRoItemsView. The event goes to viewCommands.beforeApply
 * before any view is called. The viewCommands.afterApply step runs after the views, and only when views is non-empty.
 */
public class RalteRoItemsDispatcher extends MessageViewState<RalteRoItemsView> implements RalteRoItemsView {

    @Override
    public void setItems(List<RalteRoItem> items) {
        // The event stores the caller's list reference as given, not a copy, so changes the caller
        // makes to items later also show up when the event is replayed.
        SetItemsEvent methodCall = new SetItemsEvent(items);
        // This runs even when views is null or empty, so viewCommands.beforeApply sees the event whether or not a view is
        // attached.
        viewCommands.beforeApply(methodCall);
        // With no attached view, the method stops after viewCommands.beforeApply.
        if (views != null && !views.isEmpty()) {
            // Views are called in the collection's iteration order. An exception from one view
            // skips the remaining views and viewCommands.afterApply, although the event is already
            // queued.
            for (RalteRoItemsView view : views) {
                // Each view gets the call directly. SetItemsEvent.apply must stay in step with this
                // line.
                view.setItems(items);
            }
            // For an AddToEndSingleStrategy event, Moxy's afterApply leaves the queue unchanged,
            // so this event stays queued for replay.
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        // Under AddToEndSingleStrategy, beforeApply first drops any queued event of the same
        // class.
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.showRecommendation(item);
            }
            // Under OneExecutionStateStrategy this removes the event, so a view attached later is
            // not shown the recommendation again. When views is empty this step is skipped and the
            // event stays queued until a view replays it.
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showSavedList() {
        ShowSavedListEvent methodCall = new ShowSavedListEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.showSavedList();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter filter) {
        // Only the newest filter survives in the queue. For example, setAgeFilter(a) then
        // setAgeFilter(b) leaves just the event holding b, so a newly attached view gets b only.
        SetAgeFilterEvent methodCall = new SetAgeFilterEvent(filter);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.setAgeFilter(filter);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setSavedButtonVisible(boolean visible) {
        // The boolean is copied into the event, so the replayed value is the one passed here.
        SetSavedButtonVisibleEvent methodCall = new SetSavedButtonVisibleEvent(visible);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.setSavedButtonVisible(visible);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent methodCall = new ShowLoaderEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void hideLoader() {
        // ShowLoaderEvent and HideLoaderEvent are different classes, so each keeps its own newest
        // entry, and queue order decides the replayed result. For example, showLoader, hideLoader,
        // showLoader leaves hideLoader then showLoader, so a newly attached view ends with the
        // loader shown.
        HideLoaderEvent methodCall = new HideLoaderEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleNoConnection(String title) {
        // title is forwarded unchanged to each view and kept in the event. Nothing here checks it,
        // so null is passed through as is.
        HandleNoConnectionEvent methodCall = new HandleNoConnectionEvent(title);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.handleNoConnection(title);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleRequestError(String error) {
        // The newest error event stays queued until another HandleRequestErrorEvent replaces it,
        // so a view attached later also receives the last error.
        HandleRequestErrorEvent methodCall = new HandleRequestErrorEvent(error);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.handleRequestError(error);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void handleRetry() {
        // Because this event uses AddToEndSingleStrategy rather than OneExecutionStateStrategy, a
        // retry call is also replayed to views attached afterwards.
        HandleRetryEvent methodCall = new HandleRetryEvent();
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoItemsView view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    /**
     * As a non-static inner class, each event also holds a reference to the dispatcher that
     * created it. The package-private constructors limit creation to code in raltero.view.
     */
    public class SetItemsEvent extends ViewCommand<RalteRoItemsView> {

        public final List<RalteRoItem> items;

        SetItemsEvent(List<RalteRoItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.setItems(items);
        }
    }

    public class ShowRecommendationEvent extends ViewCommand<RalteRoItemsView> {

        public final RalteRoItem item;

        ShowRecommendationEvent(RalteRoItem item) {
            // This tag and class match RalteRoListDispatcher's ShowRecommendationEvent. The
            // two are still separate types.
            super("showRecommendationViewScreen", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.showRecommendation(item);
        }
    }

    public class ShowSavedListEvent extends ViewCommand<RalteRoItemsView> {

        ShowSavedListEvent() {
            // Passes OneExecutionStateStrategy, as ShowRecommendationEvent does. The remaining events here pass
            // AddToEndSingleStrategy.
            super("showSavedListScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.showSavedList();
        }
    }

    public class SetAgeFilterEvent extends ViewCommand<RalteRoItemsView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.setAgeFilter(filter);
        }
    }

    public class SetSavedButtonVisibleEvent extends ViewCommand<RalteRoItemsView> {

        public final boolean visible;

        SetSavedButtonVisibleEvent(boolean visible) {
            super("setSavedButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.setSavedButtonVisible(visible);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<RalteRoItemsView> {

        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends ViewCommand<RalteRoItemsView> {

        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<RalteRoItemsView> {

        public final String title;

        HandleNoConnectionEvent(String title) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.handleNoConnection(title);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<RalteRoItemsView> {

        public final String error;

        HandleRequestErrorEvent(String error) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.handleRequestError(error);
        }
    }

    public class HandleRetryEvent extends ViewCommand<RalteRoItemsView> {

        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoItemsView view) {
            view.handleRetry();
        }
    }
}
