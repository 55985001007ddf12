/*
 * Makes every RalteRoView call, including the loader and error calls it inherits, reach all
 * attached views while also recording the call as a ViewCommand in the inherited viewCommands. The
 * public methods differ only in the event they build and the view method they loop over. Each
 * nested event keeps its arguments in public final fields, and its apply repeats the single
 * matching call. Events differ only in tag string and strategy class. Setter, loader and error
 * events pass AddToEndSingleStrategy. Snackbar, dialog and jump events pass
 * OneExecutionStateStrategy.
 */
package raltero.view;

import java.util.List;

import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;
import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards every RalteRoView call to each view held in views, and wraps the call in an event
 * object that is handed to viewCommands before and after delivery. Every method below follows the same steps.
 * A new interface method needs both a method here and a matching event class.
 */
public class RalteRoViewBroadcaster extends MessageViewState<RalteRoView> implements RalteRoView {
    /**
     * RalteRoView itself does not declare this method, so it comes through ErrorLoaderView. The
     * message goes to each view and into the event unchanged.
     */
    @Override
    public void handleNoConnection(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        // viewCommands.beforeApply receives the event even when no view is attached. The views and viewCommands.afterApply are reached only
        // when views is non-null and non-empty.
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            // Views are called in the collection's iteration order. If one throws, the rest are
            // not called and afterApply never receives this event.
            for (RalteRoView currentView : views)
                currentView.handleNoConnection(message);

            // viewCommands.afterApply runs only after every attached view has been called. It is skipped entirely when
            // views is null or empty.
            viewCommands.afterApply(event);
        }
    }

    /**
     * recItem is the same reference given to the views and kept in the event, so a later apply
     * shows the dialog for that object as it is then.
     */
    @Override
    public void showNewVersionDialog(RalteRoItem recItem) {
        ShowNewVersionDialogEvent event = new ShowNewVersionDialogEvent(recItem);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.showNewVersionDialog(recItem);

            viewCommands.afterApply(event);
        }
    }

    /**
     * The boolean is copied into the event, so each event keeps the value from its own call. For
     * example, setSaveButtonVisible(false) followed by setSaveButtonVisible(true) builds two
     * events holding false and true.
     */
    @Override
    public void setSaveButtonVisible(boolean visible) {
        SetSaveButtonVisibleEvent event = new SetSaveButtonVisibleEvent(visible);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.setSaveButtonVisible(visible);

            viewCommands.afterApply(event);
        }
    }

    /**
     * Nothing here checks for null, so a null associations string reaches each view and the event
     * as is.
     */
    @Override
    public void setAssociations(String associations) {
        SetAssociationsEvent event = new SetAssociationsEvent(associations);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.setAssociations(associations);

            viewCommands.afterApply(event);
        }
    }

    /**
     * Like handleNoConnection, this comes through ErrorLoaderView. Its event uses the tag
     * handleRequestErrorEvent rather than the bare method name.
     */
    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.handleRequestError(message);

            viewCommands.afterApply(event);
        }
    }

    /**
     * There are no arguments, so the event has no fields and its apply is a plain handleRetry
     * call.
     */
    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.handleRetry();

            viewCommands.afterApply(event);
        }
    }

    /**
     * showLoader and hideLoader build separate event types with separate tags, showLoader and
     * hideLoader, and both pass AddToEndSingleStrategy.
     */
    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.showLoader();

            viewCommands.afterApply(event);
        }
    }

    /**
     * year stays a String, and no parsing or checking happens on its way to the views.
     */
    @Override
    public void setYear(String year) {
        SetYearEvent event = new SetYearEvent(year);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.setYear(year);

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setIcdCode(String icdCode) {
        SetIcdCodeEvent event = new SetIcdCodeEvent(icdCode);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.setIcdCode(icdCode);

            viewCommands.afterApply(event);
        }
    }

    /**
     * position is not range-checked here. A value such as -1, or one past the end of the content
     * list, reaches every view unchanged.
     */
    @Override
    public void jumpToContentPosition(int position) {
        JumpToContentPositionEvent event = new JumpToContentPositionEvent(position);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.jumpToContentPosition(position);

            viewCommands.afterApply(event);
        }
    }

    /**
     * messageId is an int copied into ShowSnackbarEvent, and each view receives it through
     * showSnackbarResource.
     */
    @Override
    public void showSnackbarResource(int messageId) {
        ShowSnackbarEvent event = new ShowSnackbarEvent(messageId);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.showSnackbarResource(messageId);

            viewCommands.afterApply(event);
        }
    }

    /**
     * The item reference goes to each view and into the event with no null check.
     */
    @Override
    public void showRalteRoNotFoundDialog(RalteRoItem item) {
        ShowRalteRoNotFoundDialogEvent event = new ShowRalteRoNotFoundDialogEvent(item);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.showRalteRoNotFoundDialog(item);

            viewCommands.afterApply(event);
        }
    }

    /**
     * Follows showLoader step for step; only the event type and the view method differ.
     */
    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (RalteRoView currentView : views)
                currentView.hideLoader();

            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setContent(List<RalteRoContent> content) {
        // The list reference goes to the views and into the event unchanged. Later changes to it
        // by the caller also show up when the event's apply method runs.
        SetContentEvent event = new SetContentEvent(content);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()) {
            for(RalteRoView currentView : views)
                currentView.setContent(content);

            viewCommands.afterApply(event);
        }
    }

    /**
     * Both flags travel in one event, so a later apply restores them as a pair. For example,
     * setAgeCategory(true, false) is repeated as adult true and child false, never as one flag
     * alone.
     */
    @Override
    public void setAgeCategory(boolean adult, boolean child) {
        SetAgeCategoryEvent event = new SetAgeCategoryEvent(adult, child);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()) {
            for(RalteRoView currentView : views)
                currentView.setAgeCategory(adult, child);

            viewCommands.afterApply(event);
        }
    }

    /**
     * This takes the same path as setYear: the title String goes unchanged to each view and into
     * SetRecTitleEvent.
     */
    @Override
    public void setRecTitle(String title) {
        SetRecTitleEvent event = new SetRecTitleEvent(title);
        viewCommands.beforeApply(event);
        if(views != null && !views.isEmpty()) {
            for(RalteRoView currentView : views)
                currentView.setRecTitle(title);

            viewCommands.afterApply(event);
        }
    }

    /************************ EVENTS ************************/

    public class SetIcdCodeEvent extends ViewCommand<RalteRoView> {
        /**
         * Public and final, so the value is fixed at construction and readable by any code holding
         * the event.
         */
        public final String icdCode;

        SetIcdCodeEvent(String icdCode) {
            // Every event passes a tag string and a class token to ViewCommand. The tag here matches
            // the interface method name, but some events below use a different tag.
            super("setIcdCode", AddToEndSingleStrategy.class);
            this.icdCode = icdCode;
        }

        /**
         * apply reaches only the view passed in, not the views collection, so one call updates one
         * view.
         */
        @Override
        public void apply(RalteRoView view) {
            view.setIcdCode(icdCode);
        }
    }

    public class SetRecTitleEvent extends ViewCommand<RalteRoView> {
        public final String title;

        SetRecTitleEvent(String title) {
            super("setRecTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setRecTitle(title);
        }
    }

    public class SetAgeCategoryEvent extends ViewCommand<RalteRoView> {
        public final boolean adult;
        public final boolean child;

        SetAgeCategoryEvent(boolean adult, boolean child) {
            super("setAgeCategory", AddToEndSingleStrategy.class);
            this.adult = adult;
            this.child = child;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setAgeCategory(adult, child);
        }
    }

    public class SetYearEvent extends ViewCommand<RalteRoView> {
        public final String year;

        SetYearEvent(String year) {
            super("setYear", AddToEndSingleStrategy.class);
            this.year = year;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setYear(year);
        }
    }

    public class SetAssociationsEvent extends ViewCommand<RalteRoView> {
        public final String associations;

        SetAssociationsEvent(String associations) {
            super("setAssociations", AddToEndSingleStrategy.class);
            this.associations = associations;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setAssociations(associations);
        }
    }

    public class SetContentEvent extends ViewCommand<RalteRoView> {
        /**
         * final only fixes which list is held. The list's elements can still change after the
         * event is built.
         */
        public final List<RalteRoContent> content;

        SetContentEvent(List<RalteRoContent> content) {
            super("setContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setContent(content);
        }
    }

    public class SetSaveButtonVisibleEvent extends ViewCommand<RalteRoView> {
        public final boolean visible;

        SetSaveButtonVisibleEvent(boolean visible) {
            super("setSaveButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RalteRoView view) {
            view.setSaveButtonVisible(visible);
        }
    }

    public class ShowSnackbarEvent extends ViewCommand<RalteRoView> {
        public final int messageId;

        ShowSnackbarEvent(int messageId) {
            // The tag is showSnackbar, not the method name showSnackbarResource. Like the dialog
            // and jump events, this one passes OneExecutionStateStrategy rather than AddToEndSingleStrategy.
            super("showSnackbar", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(RalteRoView view) {
            view.showSnackbarResource(messageId);
        }
    }

    public class ShowNewVersionDialogEvent extends ViewCommand<RalteRoView> {
        public final RalteRoItem item;

        ShowNewVersionDialogEvent(RalteRoItem item) {
            // The tag showNewVersionAvailableDialog differs from showNewVersionDialog, the method
            // that apply calls.
            super("showNewVersionAvailableDialog", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RalteRoView view) {
            view.showNewVersionDialog(item);
        }
    }

    public class ShowRalteRoNotFoundDialogEvent extends ViewCommand<RalteRoView> {
        public final RalteRoItem item;

        ShowRalteRoNotFoundDialogEvent(RalteRoItem item) {
            super("showRalteRoNotFoundDialog", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(RalteRoView view) {
            view.showRalteRoNotFoundDialog(item);
        }
    }

    public class JumpToContentPositionEvent extends ViewCommand<RalteRoView> {
        public final int position;

        JumpToContentPositionEvent(int position) {
            // This event passes OneExecutionStateStrategy, unlike the setters and loader events, which pass AddToEndSingleStrategy.
            super("jumpToContentPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(RalteRoView view) {
            view.jumpToContentPosition(position);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<RalteRoView> {
        /**
         * Loader events carry no data, so constructing one only sets its tag and strategy.
         */
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoView view) {
            view.showLoader();
        }
    }

    public class HideLoaderEvent extends ViewCommand<RalteRoView> {
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoView view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<RalteRoView> {
        public final String message;

        HandleNoConnectionEvent(String message) {
            // The tag handleNoConnectionEvent differs from the method name handleNoConnection.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RalteRoView view) {
            view.handleNoConnection(message);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<RalteRoView> {
        public final String message;

        HandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RalteRoView view) {
            view.handleRequestError(message);
        }
    }

    /**
     * Unlike HandleNoConnectionEvent and HandleRequestErrorEvent, this event's tag equals its
     * method name, handleRetry.
     */
    public class HandleRetryEvent extends ViewCommand<RalteRoView> {
        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RalteRoView view) {
            view.handleRetry();
        }
    }
}
