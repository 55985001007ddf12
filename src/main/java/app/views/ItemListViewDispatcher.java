/*
 * Relays each ItemListView call to every attached view and turns it into a command object that the
 * inherited viewCommands queue can replay to views attached later. All eleven public methods build
 * the command from their arguments before touching any view. The nested command classes store
 * those arguments in public final fields and repeat the call in apply(view). The type parameter T
 * only flows through the stored lists; nothing here reads or copies the items. The strategy class
 * passed to each command's constructor decides what the queue keeps.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ItemListViewDispatcher<T> extends MessageViewState<ItemListView<T>>
        implements ItemListView<T> {

    @Override
    public void handleNoConnection(String text) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(text);
        // Same order as every method here: viewCommands.beforeApply gets the command first, then each view in views, then
        // viewCommands.afterApply. With views null or empty, only viewCommands.beforeApply runs.
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            // An exception from one view ends the loop and skips viewCommands.afterApply.
            for (ItemListView<T> view : views) {
                view.handleNoConnection(text);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreenWithResult(List<T> items) {
        // The list is stored by reference, as with showItems, so the command replays whatever the
        // list holds at replay time; a null list is stored and passed on unchanged.
        CloseScreenWithResultCommand command = new CloseScreenWithResultCommand(items);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.closeScreenWithResult(items);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String str) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(str);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.handleRequestError(str);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        // Argument-free commands such as this one still get a new instance per call, which the
        // queue then holds.
        HandleRetryCommand command =
                new HandleRetryCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command =
                new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(List<ListItem2<T>> list) {
        // Calling showItems with list A and then list B leaves only the B command queued, so a
        // view attached afterwards receives showItems(B) alone.
        ShowItemsCommand command = new ShowItemsCommand(list);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.showItems(list);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command =
                new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                // AddToEndSingleStrategy keeps closeScreen queued after it runs, so a view that
                // attaches after the screen was closed also receives closeScreen.
                itemListView.closeScreen();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command =
                new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void updateItem(int position) {
        // The int position is copied into the command; after updateItem(3) then updateItem(5),
        // only the command for 5 stays queued, so a later view replays updateItem(5) and not 3.
        UpdateItemCommand command =
                new UpdateItemCommand(position);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.updateItem(position);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        // Visibility calls replace each other in the queue: setNotFoundViewVisible(true) followed
        // by setNotFoundViewVisible(false) leaves only false for replay.
        SetNotFoundViewVisibleCommand command =
                new SetNotFoundViewVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.setNotFoundViewVisible(visible);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void clearSearchQuery() {
        // With no view attached, the OneExecutionStateStrategy command recorded by beforeApply is
        // never passed to afterApply here, so it stays queued until a view receives it and is
        // removed once applied.
        ClearSearchQueryCommand command =
                new ClearSearchQueryCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (ItemListView<T> itemListView : views) {
                itemListView.clearSearchQuery();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Holds the list by reference; apply(view) replays showItems with whatever the list contains at
     * replay time.
     */
    public class ShowItemsCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * Public final reference to the caller's list; the field cannot be reassigned, but the
         * list contents can still change.
         */
        public final List<ListItem2<T>> items;

        ShowItemsCommand(List<ListItem2<T>> list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.showItems(this.items);
        }
    }

    /**
     * An inner class like the others, so each command also keeps a reference to the enclosing
     * dispatcher and its T.
     */
    public class UpdateItemCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * A plain int, so the value passed at call time is the one replayed.
         */
        public final int position;

        UpdateItemCommand(int i) {
            super("updateItem", AddToEndSingleStrategy.class);
            this.position = i;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.updateItem(this.position);
        }
    }

    public class CloseScreenCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * Holds no state; apply only repeats closeScreen on the given view.
         */
        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.closeScreen();
        }
    }

    public class ClearSearchQueryCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * OneExecutionStateStrategy drops the command from the queue once afterApply sees it, so a
         * clear that already reached a view is not repeated for views attached later.
         */
        ClearSearchQueryCommand() {
            // The only command in this class built with OneExecutionStateStrategy; the rest use AddToEndSingleStrategy.
            super("clearSearchQuery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.clearSearchQuery();
        }
    }

    public class SetNotFoundViewVisibleCommand
            extends ViewCommand<ItemListView<T>> {

        public final boolean visible;

        SetNotFoundViewVisibleCommand(boolean visible) {
            super("setNotFoundViewVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.setNotFoundViewVisible(this.visible);
        }
    }

    public class CloseScreenWithResultCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * Typed List<T>, not List<ListItem2<T>>, matching closeScreenWithResult rather than
         * showItems.
         */
        public final List<T> result;

        CloseScreenWithResultCommand(List<T> list) {
            super("closeScreenWithResult", AddToEndSingleStrategy.class);
            this.result = list;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.closeScreenWithResult(this.result);
        }
    }

    public class ShowLoaderCommand
            extends ViewCommand<ItemListView<T>> {

        /**
         * This is a separate class from HideLoaderCommand, so show and hide each keep their own
         * latest command and replay in queue order.
         */
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.showLoader();
        }
    }

    public class HideLoaderCommand
            extends ViewCommand<ItemListView<T>> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand
            extends ViewCommand<ItemListView<T>> {

        public final String text;

        /**
         * The text is stored as passed, and apply hands the same reference to each replay target.
         */
        HandleNoConnectionEventCommand(String str) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.handleNoConnection(this.text);
        }
    }

    /**
     * This is a separate class from the no-connection command, so the two never replace each other
     * in the queue, even with equal text.
     */
    public class HandleRequestErrorEventCommand
            extends ViewCommand<ItemListView<T>> {

        public final String text;

        HandleRequestErrorEventCommand(String str) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.handleRequestError(this.text);
        }
    }

    public class HandleRetryCommand
            extends ViewCommand<ItemListView<T>> {

        HandleRetryCommand() {
            // Each retry call replaces the previous retry command, leaving at most one queued.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ItemListView<T> itemListView) {
            itemListView.handleRetry();
        }
    }
}
