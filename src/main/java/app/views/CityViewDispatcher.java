package app.views;

import java.util.List;
import java.util.Set;

import items.ListItem;
import ru.torlenia.models.City;

/**
 * Implements CityView by sending every call to all views in b. Each method keeps one order: build
 * the event, pass it to a.b, return if b is null or empty, call each view, then pass the same
 * event to a.a. Keep that order in new methods. a.b then gets every call, while a.a gets only
 * calls that reached at least one view.
 */
public class CityViewDispatcher extends s1.a_2<CityView> implements CityView {

    @Override
    public void handleNoConnection(String errorMessage) {
        // The event stores the argument so that its a(view) can repeat this exact call on one
        // view.
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(errorMessage);
        // This runs before the empty check, so the event is passed here even when no view is
        // attached.
        a.b(command);
        Set<CityView> set = b;
        // Null and empty are handled the same way: no view is called and a.a is skipped.
        if (set == null || set.isEmpty()) {
            return;
        }
        // Views are called in the set's iteration order, with no guarantee of which goes first.
        for (CityView cityView : b) {
            cityView.handleNoConnection(errorMessage);
        }
        // This is reached only if every view returned normally. An exception from any view skips
        // it.
        a.a(command);
    }

    @Override
    public void setStateNotFound() {
        SetStateNotFoundEvent command = new SetStateNotFoundEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.setStateNotFound();
        }
        a.a(command);
    }

    @Override
    public void setCities(List<ListItem> cities) {
        // The event holds the caller's list reference, not a copy. If the list changes before
        // a(view) runs, the view sees the changed contents.
        SetCitiesEvent command = new SetCitiesEvent(cities);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.setCities(cities);
        }
        a.a(command);
    }

    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(errorMessage);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.handleRequestError(errorMessage);
        }
        a.a(command);
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent command = new HandleRetryEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.handleRetry();
        }
        a.a(command);
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent command = new ShowLoaderEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.showLoader();
        }
        a.a(command);
    }

    @Override
    public void setContainerSearchVisible(boolean visible) {
        SetContainerSearchVisibleEvent command = new SetContainerSearchVisibleEvent(visible);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.setContainerSearchVisible(visible);
        }
        a.a(command);
    }

    @Override
    public void handleRequestErrorEventNonFirstPage(String errorMessage) {
        HandleRequestErrorEventNonFirstPage command = new HandleRequestErrorEventNonFirstPage(errorMessage);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.handleRequestErrorEventNonFirstPage(errorMessage);
        }
        a.a(command);
    }

    @Override
    public void enablePagingScroll() {
        EnablePagingScrollEvent command = new EnablePagingScrollEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.enablePagingScroll();
        }
        a.a(command);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.hideLoader();
        }
        a.a(command);
    }

    @Override
    public void notifyCitySelection(City city) {
        // Nothing here checks city for null before it reaches the views or the event.
        NotifyCitySelectionEvent command = new NotifyCitySelectionEvent(city);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.notifyCitySelection(city);
        }
        a.a(command);
    }

    @Override
    public void resetPagingScrollState() {
        ResetPagingScrollStateEvent command = new ResetPagingScrollStateEvent();
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.resetPagingScrollState();
        }
        a.a(command);
    }

    @Override
    public void handleNoConnectionEventNonFirstPage(String errorMessage) {
        HandleNoConnectionEventNonFirstPage command = new HandleNoConnectionEventNonFirstPage(errorMessage);
        a.b(command);
        Set<CityView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : b) {
            cityView.handleNoConnectionEventNonFirstPage(errorMessage);
        }
        a.a(command);
    }

    /**
     * These are inner (non-static) classes, so each event holds a reference to the dispatcher that
     * created it. a(view) repeats handleNoConnection with the stored message.
     */
    public class HandleNoConnectionEvent extends s1.b_2<CityView> {
        public final String errorMessage;

        HandleNoConnectionEvent(String errorMessage) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CityView cityView) {
            cityView.handleNoConnection(this.errorMessage);
        }
    }

    /**
     * This event passes t1.b_2, as do the paging, search, city and non-first-page events. The
     * loader, retry and first-page error events pass t1.a_2. Keep each pairing unchanged.
     */
    public class SetStateNotFoundEvent extends s1.b_2<CityView> {
        SetStateNotFoundEvent() {
            super("setStateNotFound", t1.b_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.setStateNotFound();
        }
    }

    public class HideLoaderEvent extends s1.b_2<CityView> {
        HideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.hideLoader();
        }
    }

    public class ShowLoaderEvent extends s1.b_2<CityView> {
        ShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.showLoader();
        }
    }

    /**
     * The flag is a primitive, so the event keeps the value from the time of the call.
     */
    public class SetContainerSearchVisibleEvent extends s1.b_2<CityView> {
        public final boolean isVisible;

        SetContainerSearchVisibleEvent(boolean isVisible) {
            super("setContainerSearchVisible", t1.b_2.class);
            this.isVisible = isVisible;
        }

        @Override
        public void a(CityView cityView) {
            cityView.setContainerSearchVisible(this.isVisible);
        }
    }

    public class EnablePagingScrollEvent extends s1.b_2<CityView> {
        EnablePagingScrollEvent() {
            super("enablePagingScroll", t1.b_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.enablePagingScroll();
        }
    }

    public class HandleRetryEvent extends s1.b_2<CityView> {
        HandleRetryEvent() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.handleRetry();
        }
    }

    /**
     * a(view) routes to handleRequestErrorEventNonFirstPage, not handleRequestError. The
     * first-page and non-first-page errors stay separate calls on the view.
     */
    public class HandleRequestErrorEventNonFirstPage extends s1.b_2<CityView> {
        public final String errorMessage;

        HandleRequestErrorEventNonFirstPage(String errorMessage) {
            super("handleRequestErrorEventNonFirstPage", t1.b_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CityView cityView) {
            cityView.handleRequestErrorEventNonFirstPage(this.errorMessage);
        }
    }

    /**
     * This mirrors the request-error pair above, but for handleNoConnectionEventNonFirstPage.
     */
    public class HandleNoConnectionEventNonFirstPage extends s1.b_2<CityView> {
        public final String errorMessage;

        HandleNoConnectionEventNonFirstPage(String errorMessage) {
            super("handleNoConnectionEventNonFirstPage", t1.b_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CityView cityView) {
            cityView.handleNoConnectionEventNonFirstPage(this.errorMessage);
        }
    }

    /**
     * The list is held by reference, so a(view) passes the same list object the caller gave.
     */
    public class SetCitiesEvent extends s1.b_2<CityView> {
        public final List<ListItem> cities;

        SetCitiesEvent(List<ListItem> cities) {
            super("setCities", t1.b_2.class);
            this.cities = cities;
        }

        @Override
        public void a(CityView cityView) {
            cityView.setCities(this.cities);
        }
    }

    /**
     * The tag ends in "Event", but a(view) calls handleRequestError, the method that builds this
     * event.
     */
    public class HandleRequestErrorEvent extends s1.b_2<CityView> {
        public final String errorMessage;

        HandleRequestErrorEvent(String errorMessage) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CityView cityView) {
            cityView.handleRequestError(this.errorMessage);
        }
    }

    public class NotifyCitySelectionEvent extends s1.b_2<CityView> {
        public final City city;

        NotifyCitySelectionEvent(City city) {
            super("notifyCitySelection", t1.b_2.class);
            this.city = city;
        }

        @Override
        public void a(CityView cityView) {
            cityView.notifyCitySelection(this.city);
        }
    }

    public class ResetPagingScrollStateEvent extends s1.b_2<CityView> {
        ResetPagingScrollStateEvent() {
            super("resetPagingScrollState", t1.b_2.class);
        }

        @Override
        public void a(CityView cityView) {
            cityView.resetPagingScrollState();
        }
    }
}
