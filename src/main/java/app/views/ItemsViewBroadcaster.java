package app.views;

import java.util.List;

import lists.ListItem2;

import ru.torlenia.models.HasTitleId;

// Each call is queued as a command; when views are attached it is applied to them and dropped from the queue.
public class ItemsViewBroadcaster extends s1.a_2<TitleListView> implements TitleListView {

    /**
     * Every method here keeps this order. a.b gets the event first, even when b is null or empty.
     * a.a runs only after every TitleListView in b got the call, and it is skipped on the early
     * return.
     */
    @Override
    public void setButtonClearSelectionVisible(boolean visible) {
        // This call is held in a SetRefreshingEvent, whose name string is
        // "setButtonClearSelectionVisible".
        SetRefreshingEvent event = new SetRefreshingEvent(visible);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.setButtonClearSelectionVisible(visible);
        }

        a.a(event);
    }

    @Override
    public void updateAll() {
        UpdateAllEvent event = new UpdateAllEvent();
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.updateAll();
        }

        a.a(event);
    }

    @Override
    public void closeScreenWithResult(List<Integer> ids) {
        // The event holds the caller's id list itself, not a copy.
        CloseScreenWithResultEvent event = new CloseScreenWithResultEvent(ids);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.closeScreenWithResult(ids);
        }

        a.a(event);
    }

    @Override
    public void showItems(List<ListItem2<HasTitleId>> items) {
        // The items list reference is stored as passed, not copied.
        ShowItemsEvent event = new ShowItemsEvent(items);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.showItems(items);
        }

        a.a(event);
    }

    @Override
    public void updateItem(int position) {
        UpdateItemEvent event = new UpdateItemEvent(position);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.updateItem(position);
        }

        a.a(event);
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        SetNotFoundViewVisibleEvent event = new SetNotFoundViewVisibleEvent(visible);
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.setNotFoundViewVisible(visible);
        }

        a.a(event);
    }

    @Override
    public void clearSearchQuery() {
        ClearSearchQueryEvent event = new ClearSearchQueryEvent();
        a.b(event);

        if (b == null || b.isEmpty()) return;

        for (TitleListView view : b) {
            view.clearSearchQuery();
        }

        a.a(event);
    }

    public class SetRefreshingEvent extends s1.b_2<TitleListView> {

        public final boolean visible;

        SetRefreshingEvent(boolean visible) {
            // Passes t1.c_2, as ClearSearchQueryEvent does. The other events here pass t1.a_2.
            super("setButtonClearSelectionVisible", t1.c_2.class);
            this.visible = visible;
        }

        @Override
        public void a(TitleListView view) {
            view.setButtonClearSelectionVisible(visible);
        }

    }

    public class UpdateAllEvent extends s1.b_2<TitleListView> {

        UpdateAllEvent() {
            // Each event's name string equals the TitleListView method it calls in a.
            super("updateAll", t1.a_2.class);
        }

        @Override
        public void a(TitleListView view) {
            view.updateAll();
        }
    }

    public class CloseScreenWithResultEvent extends s1.b_2<TitleListView> {

        public final List<Integer> result;

        CloseScreenWithResultEvent(List<Integer> result) {
            super("closeScreenWithResult", t1.a_2.class);
            this.result = result;
        }

        @Override
        public void a(TitleListView view) {
            view.closeScreenWithResult(result);
        }
    }

    public class SetNotFoundViewVisibleEvent extends s1.b_2<TitleListView> {

        public final boolean visible;

        SetNotFoundViewVisibleEvent(boolean visible) {
            super("setNotFoundViewVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(TitleListView view) {
            view.setNotFoundViewVisible(visible);
        }
    }

    public class ClearSearchQueryEvent extends s1.b_2<TitleListView> {

        ClearSearchQueryEvent() {
            super("clearSearchQuery", t1.c_2.class);
        }

        @Override
        public void a(TitleListView view) {
            view.clearSearchQuery();
        }
    }

    public class UpdateItemEvent extends s1.b_2<TitleListView> {

        public final int position;

        UpdateItemEvent(int position) {
            super("updateItem", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(TitleListView view) {
            view.updateItem(position);
        }
    }

    public class ShowItemsEvent extends s1.b_2<TitleListView> {
        public final List<ListItem2<HasTitleId>> items;

        ShowItemsEvent(List<ListItem2<HasTitleId>> items) {
            super("showItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(TitleListView view) {
            view.showItems(items);
        }
    }
}
