/*
 * Forwards TitleListView calls to the views held in views and records each one as a ViewCommand in
 * viewCommands, whose apply method can repeat the call later. Every public method builds its
 * event, passes it to beforeApply, returns early when no view is attached, loops over views, then
 * passes the event to afterApply. The nested events keep the call's arguments in final fields and
 * hand them back in apply. Two events, SetButtonClearSelectionVisibleEvent and
 * ClearSearchQueryEvent, use OneExecutionStateStrategy; the rest use AddToEndSingleStrategy.
 */
package app.views;

import java.util.List;

import items.ListItem2;

import ru.torlenia.models.HasTitleId;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Each call is queued as a command; when views are attached it is applied to them and dropped from the queue.
public class TitleListViewBroadcaster extends MessageViewState<TitleListView> implements TitleListView {

    /**
     * Every method here keeps this order. viewCommands.beforeApply gets the event first, even when views is null or empty.
     * viewCommands.afterApply runs only after every TitleListView in views got the call, and it is skipped on the early
     * return.
     */
    @Override
    public void setButtonClearSelectionVisible(boolean visible) {
        // This call is held in a SetButtonClearSelectionVisibleEvent, whose name string is
        // "setButtonClearSelectionVisible".
        SetButtonClearSelectionVisibleEvent event = new SetButtonClearSelectionVisibleEvent(visible);
        viewCommands.beforeApply(event);

        // The early return leaves the event as beforeApply left it in viewCommands, because
        // afterApply never sees an event that no view received.
        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.setButtonClearSelectionVisible(visible);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void updateAll() {
        // updateAll carries no data, so UpdateAllEvent has no fields and its apply only calls
        // updateAll.
        UpdateAllEvent event = new UpdateAllEvent();
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.updateAll();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void closeScreenWithResult(List<Integer> ids) {
        // The event holds the caller's id list itself, not a copy.
        CloseScreenWithResultEvent event = new CloseScreenWithResultEvent(ids);
        viewCommands.beforeApply(event);

        // With ids [3, 7] and two views, both views get the same list instance and the event's
        // result field points at it as well.
        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.closeScreenWithResult(ids);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showTitles(List<ListItem2<HasTitleId>> items) {
        // The items list reference is stored as passed, not copied.
        ShowItemsEvent event = new ShowItemsEvent(items);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.showTitles(items);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void updateItem(int position) {
        // position is passed as given with no range check, so a value like -1 reaches each view
        // and the event unchanged.
        UpdateItemEvent event = new UpdateItemEvent(position);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.updateItem(position);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        // The boolean is stored in the event so a later apply sets the not-found view to the same
        // visibility.
        SetNotFoundViewVisibleEvent event = new SetNotFoundViewVisibleEvent(visible);
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.setNotFoundViewVisible(visible);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void clearSearchQuery() {
        // ClearSearchQueryEvent has no fields; its strategy is OneExecutionStateStrategy, like the
        // clear-selection event.
        ClearSearchQueryEvent event = new ClearSearchQueryEvent();
        viewCommands.beforeApply(event);

        if (views == null || views.isEmpty()) return;

        for (TitleListView view : views) {
            view.clearSearchQuery();
        }

        viewCommands.afterApply(event);
    }

    public class SetButtonClearSelectionVisibleEvent extends ViewCommand<TitleListView> {

        public final boolean visible;

        SetButtonClearSelectionVisibleEvent(boolean visible) {
            // Passes OneExecutionStateStrategy, as ClearSearchQueryEvent does. The other events here pass AddToEndSingleStrategy.
            super("setButtonClearSelectionVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TitleListView view) {
            view.setButtonClearSelectionVisible(visible);
        }

    }

    public class UpdateAllEvent extends ViewCommand<TitleListView> {

        UpdateAllEvent() {
            // Each event's name string equals the TitleListView method it calls in a.
            super("updateAll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TitleListView view) {
            view.updateAll();
        }
    }

    public class CloseScreenWithResultEvent extends ViewCommand<TitleListView> {

        public final List<Integer> result;

        CloseScreenWithResultEvent(List<Integer> result) {
            super("closeScreenWithResult", AddToEndSingleStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(TitleListView view) {
            view.closeScreenWithResult(result);
        }
    }

    public class SetNotFoundViewVisibleEvent extends ViewCommand<TitleListView> {

        public final boolean visible;

        SetNotFoundViewVisibleEvent(boolean visible) {
            // The tag setNotFoundViewVisible matches the view method that apply calls.
            super("setNotFoundViewVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TitleListView view) {
            view.setNotFoundViewVisible(visible);
        }
    }

    public class ClearSearchQueryEvent extends ViewCommand<TitleListView> {

        ClearSearchQueryEvent() {
            super("clearSearchQuery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TitleListView view) {
            view.clearSearchQuery();
        }
    }

    public class UpdateItemEvent extends ViewCommand<TitleListView> {

        public final int position;

        UpdateItemEvent(int position) {
            // Only the position is stored, so a replay updates that index even if the shown list
            // has changed size since.
            super("updateItem", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TitleListView view) {
            view.updateItem(position);
        }
    }

    public class ShowItemsEvent extends ViewCommand<TitleListView> {
        public final List<ListItem2<HasTitleId>> items;

        ShowItemsEvent(List<ListItem2<HasTitleId>> items) {
            // The tag is showItems, while apply calls showTitles, so for this event the tag and
            // the method name differ.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TitleListView view) {
            // apply passes the stored list reference, so changes made to that list after
            // showTitles appear when the event runs again.
            view.showTitles(items);
        }
    }
}
