/*
 * Turns each CityView call into a ViewCommand object, hands it to the inherited viewCommands, and
 * forwards the call to every attached view in the inherited views set. Each public method pairs
 * with one inner event class. The event's constructor fixes a tag and a strategy class, and its
 * apply(view) repeats the same CityView call on one view with the stored argument. Data takes two
 * paths: straight to the attached views at call time, and through the stored event whenever
 * apply(view) is run. The two inherited fields are the only state the methods share; the class
 * keeps none of its own.
 */
package app.views;

import java.util.List;
import java.util.Set;

import items.ListItem;
import ru.torlenia.models.City;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Implements CityView by sending every call to all views in views. Each method keeps one order: build
 * the event, pass it to viewCommands.beforeApply, return if views is null or empty, call each view, then pass the same
 * event to viewCommands.afterApply. Keep that order in new methods. viewCommands.beforeApply then gets every call, while viewCommands.afterApply gets only
 * calls that reached at least one view.
 */
public class CityViewDispatcher extends MessageViewState<CityView> implements CityView {

    /**
     * Each view gets the message as given; the dispatcher neither checks it for null nor changes
     * it.
     */
    @Override
    public void handleNoConnection(String errorMessage) {
        // The event stores the argument so that its apply(view) can repeat this exact call on one
        // view.
        HandleNoConnectionEvent command = new HandleNoConnectionEvent(errorMessage);
        // beforeApply is called before the empty check, so a call made while no view is attached
        // still reaches viewCommands.
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        // Null and empty are handled the same way: no view is called and viewCommands.afterApply is skipped.
        if (set == null || set.isEmpty()) {
            return;
        }
        // The loop reads the field views again instead of the local set checked above.
        for (CityView cityView : views) {
            cityView.handleNoConnection(errorMessage);
        }
        // afterApply gets the same command object passed to beforeApply, and only after the loop
        // has called every view.
        viewCommands.afterApply(command);
    }

    @Override
    public void setStateNotFound() {
        // No-argument events carry no fields, so the event's class and tag are all that tell it
        // apart.
        SetStateNotFoundEvent command = new SetStateNotFoundEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.setStateNotFound();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCities(List<ListItem> cities) {
        // The event holds the caller's list reference, not a copy. If the list changes before
        // apply(view) runs, the view sees the changed contents.
        SetCitiesEvent command = new SetCitiesEvent(cities);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            // If a view throws here, the loop stops, later views miss the call, and afterApply is
            // never reached; this holds for every method in the class.
            cityView.setCities(cities);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The request-error counterpart of handleNoConnection: same order of steps, with the message
     * passed unchanged to each view and into the event.
     */
    @Override
    public void handleRequestError(String errorMessage) {
        HandleRequestErrorEvent command = new HandleRequestErrorEvent(errorMessage);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.handleRequestError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void handleRetry() {
        // Retry carries no data; what a retry does is left entirely to each view.
        HandleRetryEvent command = new HandleRetryEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.handleRetry();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoader() {
        // showLoader and hideLoader are separate calls with separate event classes and tags, not
        // one call with a flag.
        ShowLoaderEvent command = new ShowLoaderEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.showLoader();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setContainerSearchVisible(boolean visible) {
        // The boolean is copied into the event when it is built, so the stored value is fixed at
        // this call.
        SetContainerSearchVisibleEvent command = new SetContainerSearchVisibleEvent(visible);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.setContainerSearchVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void handleRequestErrorEventNonFirstPage(String errorMessage) {
        // The dispatcher does not check which page is loading; the caller chooses between this and
        // handleRequestError, and each view method stays separate.
        HandleRequestErrorEventNonFirstPage command = new HandleRequestErrorEventNonFirstPage(errorMessage);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.handleRequestErrorEventNonFirstPage(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enablePagingScroll() {
        // enablePagingScroll and resetPagingScrollState both send a bare call to each view, with
        // nothing stored in the event.
        EnablePagingScrollEvent command = new EnablePagingScrollEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.enablePagingScroll();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent command = new HideLoaderEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.hideLoader();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void notifyCitySelection(City city) {
        // The City reference goes into the event as given; a null city is not rejected and reaches
        // every view.
        NotifyCitySelectionEvent command = new NotifyCitySelectionEvent(city);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.notifyCitySelection(city);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void resetPagingScrollState() {
        ResetPagingScrollStateEvent command = new ResetPagingScrollStateEvent();
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.resetPagingScrollState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void handleNoConnectionEventNonFirstPage(String errorMessage) {
        // Mirrors handleRequestErrorEventNonFirstPage for lost connections, pairing with
        // handleNoConnection the way that method pairs with handleRequestError.
        HandleNoConnectionEventNonFirstPage command = new HandleNoConnectionEventNonFirstPage(errorMessage);
        viewCommands.beforeApply(command);
        Set<CityView> set = views;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CityView cityView : views) {
            cityView.handleNoConnectionEventNonFirstPage(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * These are inner (non-static) classes, so each event holds a reference to the dispatcher that
     * created it. apply(view) repeats handleNoConnection with the stored message.
     */
    public class HandleNoConnectionEvent extends ViewCommand<CityView> {
        /**
         * Final and set once in the constructor, so apply(view) always sends the message this
         * event was built with.
         */
        public final String errorMessage;

        HandleNoConnectionEvent(String errorMessage) {
            // The tag handleNoConnectionEvent differs from the method name handleNoConnection;
            // tags are fixed strings, so renaming a method does not change them.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.handleNoConnection(this.errorMessage);
        }
    }

    /**
     * This event passes AddToEndStrategy, as do the paging, search, city and non-first-page events. The
     * loader, retry and first-page error events pass AddToEndSingleStrategy. Keep each pairing unchanged.
     */
    public class SetStateNotFoundEvent extends ViewCommand<CityView> {
        /**
         * Event constructors are package-private and, being in inner classes, need an enclosing
         * dispatcher, so the dispatcher methods are what build them.
         */
        SetStateNotFoundEvent() {
            super("setStateNotFound", AddToEndStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            cityView.setStateNotFound();
        }
    }

    public class HideLoaderEvent extends ViewCommand<CityView> {
        HideLoaderEvent() {
            // The strategy class passed here tells viewCommands how to keep this command relative
            // to earlier ones.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            // Nothing is stored, so every application of this event makes the same hideLoader
            // call.
            cityView.hideLoader();
        }
    }

    public class ShowLoaderEvent extends ViewCommand<CityView> {
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            cityView.showLoader();
        }
    }

    public class SetContainerSearchVisibleEvent extends ViewCommand<CityView> {
        /**
         * Stored as a primitive, so the event never holds null for this field.
         */
        public final boolean isVisible;

        SetContainerSearchVisibleEvent(boolean isVisible) {
            super("setContainerSearchVisible", AddToEndStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.setContainerSearchVisible(this.isVisible);
        }
    }

    public class EnablePagingScrollEvent extends ViewCommand<CityView> {
        EnablePagingScrollEvent() {
            // The tag matches the view method name, as it does for 11 of the 13 events here; the
            // two exceptions add an Event suffix.
            super("enablePagingScroll", AddToEndStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            cityView.enablePagingScroll();
        }
    }

    public class HandleRetryEvent extends ViewCommand<CityView> {
        HandleRetryEvent() {
            // apply(view) calls handleRetry with no arguments, the same call handleRetry made on
            // each attached view.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            cityView.handleRetry();
        }
    }

    /**
     * apply(view) routes to handleRequestErrorEventNonFirstPage, not handleRequestError. The
     * first-page and non-first-page errors stay separate calls on the view.
     */
    public class HandleRequestErrorEventNonFirstPage extends ViewCommand<CityView> {
        /**
         * Holds the message given to handleRequestErrorEventNonFirstPage; apply(view) passes it
         * back unchanged.
         */
        public final String errorMessage;

        HandleRequestErrorEventNonFirstPage(String errorMessage) {
            super("handleRequestErrorEventNonFirstPage", AddToEndStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.handleRequestErrorEventNonFirstPage(this.errorMessage);
        }
    }

    public class HandleNoConnectionEventNonFirstPage extends ViewCommand<CityView> {
        public final String errorMessage;

        HandleNoConnectionEventNonFirstPage(String errorMessage) {
            super("handleNoConnectionEventNonFirstPage", AddToEndStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CityView cityView) {
            // Routes to the non-first-page method, keeping lost-connection errors on later pages
            // apart from handleNoConnection.
            cityView.handleNoConnectionEventNonFirstPage(this.errorMessage);
        }
    }

    /**
     * The list is held by reference, so apply(view) passes the same list object the caller gave.
     */
    public class SetCitiesEvent extends ViewCommand<CityView> {
        public final List<ListItem> cities;

        SetCitiesEvent(List<ListItem> cities) {
            super("setCities", AddToEndStrategy.class);
            this.cities = cities;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.setCities(this.cities);
        }
    }

    /**
     * The tag ends in "Event", but apply(view) calls handleRequestError, the method that builds this
     * event.
     */
    public class HandleRequestErrorEvent extends ViewCommand<CityView> {
        public final String errorMessage;

        HandleRequestErrorEvent(String errorMessage) {
            // Paired with HandleNoConnectionEvent: both first-page error events pass
            // AddToEndSingleStrategy and use tags ending in Event.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.handleRequestError(this.errorMessage);
        }
    }

    public class NotifyCitySelectionEvent extends ViewCommand<CityView> {
        /**
         * The chosen City is stored by reference; apply(view) hands each view that same object.
         */
        public final City city;

        NotifyCitySelectionEvent(City city) {
            super("notifyCitySelection", AddToEndStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(CityView cityView) {
            cityView.notifyCitySelection(this.city);
        }
    }

    public class ResetPagingScrollStateEvent extends ViewCommand<CityView> {
        ResetPagingScrollStateEvent() {
            // Like EnablePagingScrollEvent, this event has no fields, and its tag equals the view
            // method name.
            super("resetPagingScrollState", AddToEndStrategy.class);
        }

        @Override
        public void apply(CityView cityView) {
            cityView.resetPagingScrollState();
        }
    }
}
