/*
 * Records RalteRoScreenView calls as ViewCommand events in the inherited viewCommands queue and
 * makes each call on every attached view, so a later view can be replayed the queued events
 * through apply. Closing the screen and showing a recommendation are one-shot under
 * OneExecutionStateStrategy. Items, filter and title are kept newest-only under
 * AddToEndSingleStrategy.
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
 * Fans RalteRoScreenView calls out to every view in views, using the same order as the other
 * dispatchers. The steps are viewCommands.beforeApply, then each view, then viewCommands.afterApply only when views is non-empty.
 */
public class RalteRoScreenDispatcher extends MessageViewState<RalteRoScreenView> implements RalteRoScreenView {

    @Override
    public void closeScreen() {
        // With no view attached, the event stays in the queue because afterApply is skipped. The
        // next view that attaches then runs closeScreen during replay.
        CloseScreenEvent methodCall = new CloseScreenEvent();
        // Reached even with no views attached. The viewCommands.afterApply step is then skipped.
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoScreenView view : views) {
                // Called directly on each view, so CloseScreenEvent.apply must make the same call.
                view.closeScreen();
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setItems(List<RalteRoItem> items) {
        // The event holds the caller's list reference, not a copy.
        SetItemsEvent methodCall = new SetItemsEvent(items);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoScreenView view : views) {
                view.setItems(items);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        // Repeated calls while no view is attached all stay queued, and each is shown once when a
        // view attaches.
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoScreenView view : views) {
                view.showRecommendation(item);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter filter) {
        SetAgeFilterEvent methodCall = new SetAgeFilterEvent(filter);
        // A later setAgeFilter replaces this event in the queue, so only the newest filter is
        // replayed.
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoScreenView view : views) {
                view.setAgeFilter(filter);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    @Override
    public void setTitle(int title) {
        // The int is copied into the event. For example, setTitle(x) then setTitle(y) leaves only
        // the event holding y, so a newly attached view gets y.
        SetTitleEvent methodCall = new SetTitleEvent(title);
        viewCommands.beforeApply(methodCall);
        if (views != null && !views.isEmpty()) {
            for (RalteRoScreenView view : views) {
                view.setTitle(title);
            }
            viewCommands.afterApply(methodCall);
        }
    }

    /**
     * This is a different type from RalteRoItemsDispatcher's SetItemsEvent, although the tag and
     * strategy are the same.
     */
    public class SetItemsEvent extends ViewCommand<RalteRoScreenView> {

        public final List<RalteRoItem> items;

        SetItemsEvent(List<RalteRoItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RalteRoScreenView view) {
            view.setItems(items);
        }
    }

    public class CloseScreenEvent extends ViewCommand<RalteRoScreenView> {

        CloseScreenEvent() {
            // Passes OneExecutionStateStrategy, as ShowRecommendationEvent does. The other events here pass AddToEndSingleStrategy.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RalteRoScreenView view) {
            view.closeScreen();
        }
    }

    public class ShowRecommendationEvent extends ViewCommand<RalteRoScreenView> {

        public final RalteRoItem item;

        ShowRecommendationEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RalteRoScreenView view) {
            view.showRecommendation(item);
        }
    }

    public class SetAgeFilterEvent extends ViewCommand<RalteRoScreenView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(RalteRoScreenView view) {
            view.setAgeFilter(filter);
        }
    }

    public class SetTitleEvent extends ViewCommand<RalteRoScreenView> {

        /**
         * Holds the same int passed to setTitle, and apply forwards it unchanged.
         */
        public final int title;

        SetTitleEvent(int title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RalteRoScreenView view) {
            view.setTitle(title);
        }
    }
}
