package app.views;

import java.util.List;

import items.ListItem2;

/**
 * Generic over the item type T. The command classes are inner classes, so they share T with the
 * dispatcher instance that creates them.
 */
public class ItemListViewDispatcher<T> extends s1.a_2<ItemListView<T>>
        implements ItemListView<T> {

    @Override
    public void handleNoConnection(String text) {
        HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(text);
        // Same order as every method here: a.b gets the command first, then each view in b, then
        // a.a. With b null or empty, only a.b runs.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            // An exception from one view ends the loop and skips a.a.
            for (ItemListView<T> view : b) {
                view.handleNoConnection(text);
            }
            a.a(command);
        }
    }

    @Override
    public void closeScreenWithResult(List<T> items) {
        // The list reference is kept as is, so later changes to it show up if the command is
        // replayed. A null list is passed through unchanged.
        CloseScreenWithResultCommand command = new CloseScreenWithResultCommand(items);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.closeScreenWithResult(items);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String str) {
        HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(str);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.handleRequestError(str);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand command =
                new HandleRetryCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.handleRetry();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command =
                new ShowLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.showLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showItems(List<ListItem2<T>> list) {
        // Items arrive wrapped in ListItem2<T>, unlike closeScreenWithResult, which carries plain
        // T values.
        ShowItemsCommand command = new ShowItemsCommand(list);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.showItems(list);
            }
            a.a(command);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command =
                new CloseScreenCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.closeScreen();
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command =
                new HideLoaderCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void updateItem(int position) {
        // position is forwarded unchecked; no range check happens here, so an out-of-range index
        // reaches every view and is stored for replay.
        UpdateItemCommand command =
                new UpdateItemCommand(position);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.updateItem(position);
            }
            a.a(command);
        }
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        SetNotFoundViewVisibleCommand command =
                new SetNotFoundViewVisibleCommand(visible);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.setNotFoundViewVisible(visible);
            }
            a.a(command);
        }
    }

    @Override
    public void clearSearchQuery() {
        ClearSearchQueryCommand command =
                new ClearSearchQueryCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (ItemListView<T> itemListView : b) {
                itemListView.clearSearchQuery();
            }
            a.a(command);
        }
    }

    /**
     * Holds the list by reference; a(view) replays showItems with whatever the list contains at
     * replay time.
     */
    public class ShowItemsCommand
            extends s1.b_2<ItemListView<T>> {

        public final List<ListItem2<T>> items;

        ShowItemsCommand(List<ListItem2<T>> list) {
            super("showItems", t1.a_2.class);
            this.items = list;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.showItems(this.items);
        }
    }

    public class UpdateItemCommand
            extends s1.b_2<ItemListView<T>> {

        public final int position;

        UpdateItemCommand(int i) {
            super("updateItem", t1.a_2.class);
            this.position = i;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.updateItem(this.position);
        }
    }

    public class CloseScreenCommand
            extends s1.b_2<ItemListView<T>> {

        CloseScreenCommand() {
            super("closeScreen", t1.a_2.class);
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.closeScreen();
        }
    }

    public class ClearSearchQueryCommand
            extends s1.b_2<ItemListView<T>> {

        ClearSearchQueryCommand() {
            // The only command in this class built with t1.c_2; the rest use t1.a_2.
            super("clearSearchQuery", t1.c_2.class);
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.clearSearchQuery();
        }
    }

    public class SetNotFoundViewVisibleCommand
            extends s1.b_2<ItemListView<T>> {

        public final boolean visible;

        SetNotFoundViewVisibleCommand(boolean visible) {
            super("setNotFoundViewVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.setNotFoundViewVisible(this.visible);
        }
    }

    public class CloseScreenWithResultCommand
            extends s1.b_2<ItemListView<T>> {

        public final List<T> result;

        CloseScreenWithResultCommand(List<T> list) {
            super("closeScreenWithResult", t1.a_2.class);
            this.result = list;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.closeScreenWithResult(this.result);
        }
    }

    public class ShowLoaderCommand
            extends s1.b_2<ItemListView<T>> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.showLoader();
        }
    }

    public class HideLoaderCommand
            extends s1.b_2<ItemListView<T>> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand
            extends s1.b_2<ItemListView<T>> {

        public final String text;

        HandleNoConnectionEventCommand(String str) {
            // Tag handleNoConnectionEvent differs from the method name handleNoConnection; the two
            // do not change together.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.text = str;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.handleNoConnection(this.text);
        }
    }

    public class HandleRequestErrorEventCommand
            extends s1.b_2<ItemListView<T>> {

        public final String text;

        HandleRequestErrorEventCommand(String str) {
            // Tag handleRequestErrorEvent likewise differs from handleRequestError.
            super("handleRequestErrorEvent", t1.a_2.class);
            this.text = str;
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.handleRequestError(this.text);
        }
    }

    public class HandleRetryCommand
            extends s1.b_2<ItemListView<T>> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(ItemListView<T> itemListView) {
            itemListView.handleRetry();
        }
    }
}
