package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

/**
 * Same fan-out as RalteRoListDispatcher, here for RalteRoItemsView. The event goes to a.b
 * before any view is called. The a.a step runs after the views, and only when b is non-empty.
 */
public class RalteRoItemsDispatcher extends s1.a_2<RalteRoItemsView> implements RalteRoItemsView {

    @Override
    public void setItems(List<RalteRoItem> items) {
        SetItemsEvent methodCall = new SetItemsEvent(items);
        // This runs even when b is null or empty, so a.b sees the event whether or not a view is
        // attached.
        a.b(methodCall);
        // With no attached view, the method stops after a.b.
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                // Each view gets the call directly. SetItemsEvent.a must stay in step with this
                // line.
                view.setItems(items);
            }
            // Runs once per call, after the last view.
            a.a(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.showRecommendation(item);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showSavedList() {
        ShowSavedListEvent methodCall = new ShowSavedListEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.showSavedList();
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter filter) {
        SetAgeFilterEvent methodCall = new SetAgeFilterEvent(filter);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.setAgeFilter(filter);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setSavedButtonVisible(boolean visible) {
        SetSavedButtonVisibleEvent methodCall = new SetSavedButtonVisibleEvent(visible);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.setSavedButtonVisible(visible);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent methodCall = new ShowLoaderEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.showLoader();
            }
            a.a(methodCall);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent methodCall = new HideLoaderEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.hideLoader();
            }
            a.a(methodCall);
        }
    }

    @Override
    public void handleNoConnection(String title) {
        HandleNoConnectionEvent methodCall = new HandleNoConnectionEvent(title);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.handleNoConnection(title);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void handleRequestError(String error) {
        HandleRequestErrorEvent methodCall = new HandleRequestErrorEvent(error);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.handleRequestError(error);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent methodCall = new HandleRetryEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoItemsView view : b) {
                view.handleRetry();
            }
            a.a(methodCall);
        }
    }

    /**
     * Holds the list from one setItems call and repeats it on the view passed to a.
     */
    public class SetItemsEvent extends s1.b_2<RalteRoItemsView> {

        /**
         * The list is kept by reference. Later changes by the caller show up when the event is
         * repeated.
         */
        public final List<RalteRoItem> items;

        SetItemsEvent(List<RalteRoItem> items) {
            super("setItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.setItems(items);
        }
    }

    public class ShowRecommendationEvent extends s1.b_2<RalteRoItemsView> {

        public final RalteRoItem item;

        ShowRecommendationEvent(RalteRoItem item) {
            // This tag and class match RalteRoListDispatcher's ShowRecommendationEvent. The
            // two are still separate types.
            super("showRecommendationViewScreen", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.showRecommendation(item);
        }
    }

    public class ShowSavedListEvent extends s1.b_2<RalteRoItemsView> {

        ShowSavedListEvent() {
            // Passes t1.c_2, as ShowRecommendationEvent does. The remaining events here pass
            // t1.a_2.
            super("showSavedListScreen", t1.c_2.class);
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.showSavedList();
        }
    }

    public class SetAgeFilterEvent extends s1.b_2<RalteRoItemsView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", t1.a_2.class);
            this.filter = filter;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.setAgeFilter(filter);
        }
    }

    public class SetSavedButtonVisibleEvent extends s1.b_2<RalteRoItemsView> {

        public final boolean visible;

        SetSavedButtonVisibleEvent(boolean visible) {
            super("setSavedButtonVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.setSavedButtonVisible(visible);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<RalteRoItemsView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends s1.b_2<RalteRoItemsView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<RalteRoItemsView> {

        public final String title;

        HandleNoConnectionEvent(String title) {
            // The tag ends in Event, unlike the method name. HandleRequestErrorEvent follows the
            // same pattern.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.handleNoConnection(title);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<RalteRoItemsView> {

        public final String error;

        HandleRequestErrorEvent(String error) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.error = error;
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.handleRequestError(error);
        }
    }

    public class HandleRetryEvent extends s1.b_2<RalteRoItemsView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(RalteRoItemsView view) {
            view.handleRetry();
        }
    }
}
