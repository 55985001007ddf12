package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;

/**
 * Fans each RalteRoListView call out to every view in b and records it as an event object.
 * Every method follows the same order. The event goes to a.b first, then each view is called
 * directly. Last, a.a gets the same event, but only when b holds at least one view.
 */
public class RalteRoListDispatcher extends s1.a_2<RalteRoListView> implements RalteRoListView {

    @Override
    public void setCategories(List<RalteRoCategory> categories) {
        SetCategoriesEvent methodCall = new SetCategoriesEvent(categories);
        // This runs even when no view is attached, so a.b sees every call. The a.a step below is
        // skipped in that case.
        a.b(methodCall);
        // A null or empty b ends the call here, and no view is touched.
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
                // Views are called directly here, not through methodCall.a. This line and the
                // event's a method must therefore call the same view method with the same
                // argument.
                view.setCategories(categories);
            }
            // Runs once after every view has been called, not once per view.
            a.a(methodCall);
        }
    }

    @Override
    public void setSearchResults(List<RalteRoItem> results) {
        SetSearchResultsEvent methodCall = new SetSearchResultsEvent(results);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
                view.setSearchResults(results);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showSavedList() {
        ShowSavedListEvent methodCall = new ShowSavedListEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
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
            for (RalteRoListView view : b) {
                view.setAgeFilter(filter);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showItemList(RalteRoCategory category) {
        ShowItemListEvent methodCall = new ShowItemListEvent(category);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
                view.showItemList(category);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void setSavedButtonVisible(boolean visible) {
        SetSavedButtonVisibleEvent methodCall = new SetSavedButtonVisibleEvent(visible);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
                view.setSavedButtonVisible(visible);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        ShowRecommendationEvent methodCall = new ShowRecommendationEvent(item);
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
                view.showRecommendation(item);
            }
            a.a(methodCall);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent methodCall = new ShowLoaderEvent();
        a.b(methodCall);
        if (b != null && !b.isEmpty()) {
            for (RalteRoListView view : b) {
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
            for (RalteRoListView view : b) {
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
            for (RalteRoListView view : b) {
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
            for (RalteRoListView view : b) {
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
            for (RalteRoListView view : b) {
                view.handleRetry();
            }
            a.a(methodCall);
        }
    }

    /**
     * Each event keeps the arguments of one call and repeats that call on the view handed to a.
     * The string given to super is the event's tag, and it does not always match the method name.
     */
    public class SetCategoriesEvent extends s1.b_2<RalteRoListView> {

        /**
         * Stored by reference, not copied. Changes the caller makes to this list later are seen
         * when the event is repeated.
         */
        public final List<RalteRoCategory> categories;

        SetCategoriesEvent(List<RalteRoCategory> categories) {
            // Most events pass t1.a_2 here. The events whose tags end in Screen pass t1.c_2
            // instead.
            super("setCategories", t1.a_2.class);
            this.categories = categories;
        }

        @Override
        public void a(RalteRoListView view) {
            view.setCategories(categories);
        }
    }

    public class SetSearchResultsEvent extends s1.b_2<RalteRoListView> {

        public final List<RalteRoItem> results;

        SetSearchResultsEvent(List<RalteRoItem> results) {
            super("setSearchResults", t1.a_2.class);
            this.results = results;
        }

        @Override
        public void a(RalteRoListView view) {
            view.setSearchResults(results);
        }
    }

    public class ShowSavedListEvent extends s1.b_2<RalteRoListView> {

        ShowSavedListEvent() {
            // The tag is showSavedListScreen, not the method name. Anything matching on tags must
            // use this string.
            super("showSavedListScreen", t1.c_2.class);
        }

        @Override
        public void a(RalteRoListView view) {
            view.showSavedList();
        }
    }

    public class SetAgeFilterEvent extends s1.b_2<RalteRoListView> {

        public final RalteRoAgeFilter filter;

        SetAgeFilterEvent(RalteRoAgeFilter filter) {
            super("setAgeFilter", t1.a_2.class);
            this.filter = filter;
        }

        @Override
        public void a(RalteRoListView view) {
            view.setAgeFilter(filter);
        }
    }

    public class ShowItemListEvent extends s1.b_2<RalteRoListView> {

        public final RalteRoCategory category;

        ShowItemListEvent(RalteRoCategory category) {
            // Like ShowSavedListEvent and ShowRecommendationEvent, this event passes t1.c_2 rather
            // than t1.a_2.
            super("showItemListScreen", t1.c_2.class);
            this.category = category;
        }

        @Override
        public void a(RalteRoListView view) {
            view.showItemList(category);
        }
    }

    public class SetSavedButtonVisibleEvent extends s1.b_2<RalteRoListView> {

        public final boolean visible;

        SetSavedButtonVisibleEvent(boolean visible) {
            super("setSavedButtonVisible", t1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RalteRoListView view) {
            view.setSavedButtonVisible(visible);
        }
    }

    public class ShowRecommendationEvent extends s1.b_2<RalteRoListView> {

        public final RalteRoItem item;

        ShowRecommendationEvent(RalteRoItem item) {
            super("showRecommendationViewScreen", t1.c_2.class);
            this.item = item;
        }

        @Override
        public void a(RalteRoListView view) {
            view.showRecommendation(item);
        }
    }

    public class ShowLoaderEvent extends s1.b_2<RalteRoListView> {

        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoListView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends s1.b_2<RalteRoListView> {

        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(RalteRoListView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends s1.b_2<RalteRoListView> {

        public final String title;

        HandleNoConnectionEvent(String title) {
            // The tag carries an Event suffix that the method name lacks. handleRequestErrorEvent
            // below follows the same pattern.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.title = title;
        }

        @Override
        public void a(RalteRoListView view) {
            view.handleNoConnection(title);
        }
    }

    public class HandleRequestErrorEvent extends s1.b_2<RalteRoListView> {

        public final String error;

        HandleRequestErrorEvent(String error) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.error = error;
        }

        @Override
        public void a(RalteRoListView view) {
            view.handleRequestError(error);
        }
    }

    public class HandleRetryEvent extends s1.b_2<RalteRoListView> {

        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(RalteRoListView view) {
            view.handleRetry();
        }
    }
}
