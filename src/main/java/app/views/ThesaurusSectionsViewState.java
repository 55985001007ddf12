/*
 * Turns each ThesaurusSectionsView call into a small command object, hands it to
 * viewCommands.beforeApply, delivers the same call to every view now in views, then hands the
 * command to viewCommands.afterApply. Each nested command keeps the call's arguments in final
 * fields, and its apply(view) repeats the call, so viewCommands can run it again on another view.
 * Loader, error, retry, list and opening calls are recorded this way, while showMessage and
 * setProgress only reach the views attached at that moment. The two opening commands use
 * OneExecutionStateStrategy and the rest use AddToEndSingleStrategy, which governs which recorded
 * commands stay queued.
 */
package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusSection;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each command in the view state and forwards it to the attached views.
public class ThesaurusSectionsViewState extends MvpViewState<ThesaurusSectionsView> implements ThesaurusSectionsView {
    /**
     * Every method here passes its event to viewCommands.beforeApply first, whether or not a view is attached.
     * viewCommands.afterApply is reached only after every view in views has received the call. With no views, or
     * if a view throws, it is not called.
     */
    @Override
    public void handleNoConnection(String message) {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent(message);
        this.viewCommands.beforeApply(noConnectionEvent);
        // A null views and an empty one take the same path: the loop and afterApply are both
        // skipped, so beforeApply is the only thing this call does to viewCommands.
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.handleNoConnection(message);
            }
            // With two views attached, the order is beforeApply, first view, second view,
            // afterApply; a view that throws ends the method before this line.
            this.viewCommands.afterApply(noConnectionEvent);
        }
    }

    /**
     * Stores the message so that apply(...) can repeat handleNoConnection with the same text.
     */
    public class NoConnectionEvent extends ViewCommand<ThesaurusSectionsView> {
        public final String message;

        NoConnectionEvent(String message) {
            // NoConnectionEvent in the news and partnership dispatchers uses this same tag string.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.handleNoConnection(message);
        }
    }

    @Override
    public void handleRequestError(String message) {
        // The message goes to each view and into the event exactly as passed, so a null message is
        // stored and replayed as null.
        RequestErrorEvent requestErrorEvent = new RequestErrorEvent(message);
        this.viewCommands.beforeApply(requestErrorEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.handleRequestError(message);
            }
            this.viewCommands.afterApply(requestErrorEvent);
        }
    }

    public class RequestErrorEvent extends ViewCommand<ThesaurusSectionsView> {
        public final String message;

        RequestErrorEvent(String message) {
            // The tag ends in Event while the replayed view method is handleRequestError, so the
            // tag is not the method name.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.handleRequestError(message);
        }
    }

    @Override
    public void handleRetry() {
        // Retry is recorded here, unlike showMessage and setProgress below, so RetryEvent.apply
        // can repeat handleRetry on a view that was not in views at this moment.
        RetryEvent retryEvent = new RetryEvent();
        this.viewCommands.beforeApply(retryEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.handleRetry();
            }
            this.viewCommands.afterApply(retryEvent);
        }
    }

    public class RetryEvent extends ViewCommand<ThesaurusSectionsView> {
        RetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.handleRetry();
        }
    }

    @Override
    public void showLoader() {
        // The loader call carries no data, so ShowLoaderEvent has no fields and apply only calls
        // showLoader.
        ShowLoaderEvent showLoaderEvent = new ShowLoaderEvent();
        this.viewCommands.beforeApply(showLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.showLoader();
            }
            this.viewCommands.afterApply(showLoaderEvent);
        }
    }

    public class ShowLoaderEvent extends ViewCommand<ThesaurusSectionsView> {
        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.showLoader();
        }
    }

    @Override
    public void openScreenElsInfo() {
        // No argument is passed, so the event is rebuilt the same way on every call; only the
        // strategy decides how long it stays queued.
        OpenElsInfoEvent openElsInfoEvent = new OpenElsInfoEvent();
        this.viewCommands.beforeApply(openElsInfoEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.openScreenElsInfo();
            }
            this.viewCommands.afterApply(openElsInfoEvent);
        }
    }

    /**
     * Opening commands in this class, this one and OpenArticlesEvent, pass OneExecutionStateStrategy to super. The
     * display and loader commands pass AddToEndSingleStrategy.
     */
    public class OpenElsInfoEvent extends ViewCommand<ThesaurusSectionsView> {
        OpenElsInfoEvent() {
            super("openScreenElsInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.openScreenElsInfo();
        }
    }

    /**
     * The list is stored as given, not copied. Replay passes it back through the sections field.
     */
    @Override
    public void showSections(List<ListItem> items) {
        // An empty list still builds and delivers an event; nothing here checks items for null or
        // size.
        ShowSectionsEvent showSectionsEvent = new ShowSectionsEvent(items);
        this.viewCommands.beforeApply(showSectionsEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.showSections(items);
            }
            this.viewCommands.afterApply(showSectionsEvent);
        }
    }

    public class ShowSectionsEvent extends ViewCommand<ThesaurusSectionsView> {
        public final List<ListItem> sections;

        ShowSectionsEvent(List<ListItem> sections) {
            // This tag matches the view method name, unlike OpenArticlesEvent, whose tag
            // openScreenThesaurusArticles is unrelated to openSection.
            super("showSections", AddToEndSingleStrategy.class);
            this.sections = sections;
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.showSections(sections);
        }
    }

    /**
     * The event is named OpenArticlesEvent, but replaying it calls openSection with the stored
     * section.
     */
    @Override
    public void openSection(ThesaurusSection section) {
        OpenArticlesEvent openArticlesEvent = new OpenArticlesEvent(section);
        this.viewCommands.beforeApply(openArticlesEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                // Each view gets the same section instance, and the event holds that instance too,
                // so a replay shows any later change made to it.
                view.openSection(section);
            }
            this.viewCommands.afterApply(openArticlesEvent);
        }
    }

    public class OpenArticlesEvent extends ViewCommand<ThesaurusSectionsView> {
        public final ThesaurusSection section;

        OpenArticlesEvent(ThesaurusSection section) {
            super("openScreenThesaurusArticles", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.openSection(section);
        }
    }

    @Override
    public void hideLoader() {
        // Follows the same record, deliver, afterApply order as showLoader, under the tag
        // hideLoader.
        HideLoaderEvent hideLoaderEvent = new HideLoaderEvent();
        this.viewCommands.beforeApply(hideLoaderEvent);
        if (this.views != null && !this.views.isEmpty()) {
            for (ThesaurusSectionsView view : this.views) {
                view.hideLoader();
            }
            this.viewCommands.afterApply(hideLoaderEvent);
        }
    }

    public class HideLoaderEvent extends ViewCommand<ThesaurusSectionsView> {
        HideLoaderEvent() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusSectionsView view) {
            view.hideLoader();
        }
    }

    @Override
    public void showMessage(String message) {
        // No command is built or given to viewCommands, so a view that is not in views right now
        // never receives this message.
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionsView view : views) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        // Like showMessage, progress is not recorded: a value of 40 sent while views is empty
        // reaches no view at all.
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionsView view : views) {
                view.setProgress(progress);
            }
        }
    }
}
