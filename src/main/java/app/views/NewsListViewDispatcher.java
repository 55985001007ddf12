/*
 * Records every NewsListView call as a Moxy ViewCommand and forwards it to the attached views. A
 * view that attaches later can then be restored by replaying the queued commands in order. Each
 * public method builds one command from its arguments. It hands that command to the inherited
 * viewCommands before and after calling each view in the inherited views list. The strategy class
 * chosen in each command's constructor decides what stays queued: AddToEndSingleStrategy keeps
 * only the latest command of each class, and OneExecutionStateStrategy drops a command once it has
 * been applied.
 */
package app.views;

import java.util.List;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements NewsListView by calling every view in views directly and wrapping the same call in a
 * command. Each command's apply(view) repeats that call with the stored arguments. The command always
 * reaches viewCommands.beforeApply, whatever views holds. viewCommands.afterApply follows only after every view in views has returned, so a view
 * that throws leaves viewCommands.afterApply unreached. The commands built with OneExecutionStateStrategy.class are the search-screen,
 * details, categories and clear-list commands; the rest use AddToEndSingleStrategy.class.
 */
public class NewsListViewDispatcher extends MessageViewState<NewsListView> implements NewsListView {
    /**
     * Holds the message so apply(view) repeats handleNoConnection with identical text.
     */
    public class NoConnectionCommand extends ViewCommand<NewsListView> {
        public final String message;

        NoConnectionCommand(String message) {
            // AddToEndSingleStrategy matches queued commands by class, so a second no-connection
            // message replaces the queued one and only the latest text is replayed.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsListView view) {
            view.handleNoConnection(message);
        }
    }

    public class ShowItemLoaderCommand extends ViewCommand<NewsListView> {
        ShowItemLoaderCommand() {
            // It carries no arguments, so issuing it again only moves it to the end of the queue,
            // behind commands issued before it.
            super("showItemLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.showItemLoader();
        }
    }

    /**
     * Replays showNewsSearchScreen. It carries no state, so every instance behaves the same.
     */
    public class ShowSearchScreenCommand extends ViewCommand<NewsListView> {
        ShowSearchScreenCommand() {
            // A navigation command that runs once. If no view is attached, it waits in the queue
            // for the next one, and afterApply then removes it, so re-attaching does not reopen
            // the search screen.
            super("showNewsSearchScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.showNewsSearchScreen();
        }
    }

    public class ShowItemErrorStateCommand extends ViewCommand<NewsListView> {
        ShowItemErrorStateCommand() {
            // This is a different class from ShowItemLoaderCommand, so it does not remove a queued
            // loader command. Both are replayed in the order they were last issued.
            super("showItemErrorState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.showItemErrorState();
        }
    }

    public class OpenNewsDetailsCommand extends ViewCommand<NewsListView> {
        public final NewsData news;
        /**
         * Named callback but typed AnalyticsHelper.FromType; it is stored and forwarded to
         * showNewsDetails unchanged.
         */
        public final AnalyticsHelper.FromType callback;

        OpenNewsDetailsCommand(NewsData news, AnalyticsHelper.FromType callback) {
            // Because this command runs once, a view that re-attaches after the details were
            // opened does not open them a second time.
            super("showNewsDetailsScreen", OneExecutionStateStrategy.class);
            this.news = news;
            this.callback = callback;
        }

        @Override
        public void apply(NewsListView view) {
            view.showNewsDetails(news, callback);
        }
    }

    /**
     * Both lists are stored by reference, so apply(view) passes on whatever they contain at replay
     * time.
     */
    public class OpenNewsCategoriesCommand extends ViewCommand<NewsListView> {
        public final List<NewsCategory> categories;
        public final List<NewsCategory> selectedCategories;

        OpenNewsCategoriesCommand(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
            super("openScreenNewsCategories", OneExecutionStateStrategy.class);
            this.categories = categories;
            this.selectedCategories = selectedCategories;
        }

        @Override
        public void apply(NewsListView view) {
            view.showCategories(categories, selectedCategories);
        }
    }

    /**
     * The stored count is handed to setFiltersCount on replay, with no range check.
     */
    public class SetFiltersCountCommand extends ViewCommand<NewsListView> {
        public final int count;

        SetFiltersCountCommand(int count) {
            // Example: setFiltersCount(3) followed by setFiltersCount(0) leaves only the count-0
            // command queued, so a view attached afterwards gets 0 and never sees 3.
            super("setFiltersCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(NewsListView view) {
            view.setFiltersCount(count);
        }
    }

    public class SetRefreshingCommand extends ViewCommand<NewsListView> {
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            // true and false share one command class, so only the last value survives in the
            // queue. A re-attached view is not left refreshing once false was the last value
            // issued.
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(NewsListView view) {
            view.setRefreshing(refreshing);
        }
    }

    /**
     * Replays clearList and holds no state.
     */
    public class ClearListCommand extends ViewCommand<NewsListView> {
        ClearListCommand() {
            // Once applied, it leaves the queue, so a view that attaches later gets the queued
            // ShowItemsCommand without being cleared first.
            super("clearList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.clearList();
        }
    }

    public class HideAllAdapterErrorsCommand extends ViewCommand<NewsListView> {
        HideAllAdapterErrorsCommand() {
            // This is a separate class from ShowItemErrorStateCommand, so issuing it does not
            // remove a queued error-state command; replay runs both in their queue order.
            super("hideAllAdapterErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.hideAllAdapterErrors();
        }
    }

    public class RequestErrorCommand extends ViewCommand<NewsListView> {
        public final String message;

        RequestErrorCommand(String message) {
            // Queued like the no-connection command but as a different class, so a request-error
            // message and a no-connection message can both be replayed. A newer error text
            // replaces the older one.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsListView view) {
            view.handleRequestError(message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<NewsListView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.hideLoader();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<NewsListView> {
        ShowLoaderCommand() {
            // Example: showLoader, hideLoader, showLoader first queues Show, then Hide after it,
            // then removes Show and appends it again, giving Hide then Show. Replay therefore ends
            // on showLoader.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.showLoader();
        }
    }

    public class ShowItemsCommand extends ViewCommand<NewsListView> {
        public final List<NewsData> items;

        ShowItemsCommand(List<NewsData> items) {
            // Each new showItems call replaces the queued command, so replay passes only the most
            // recent list. That list is the same instance, not a copy.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NewsListView view) {
            view.showItems(items);
        }
    }

    public class RetryCommand extends ViewCommand<NewsListView> {
        RetryCommand() {
            // Unlike the navigation commands, it stays queued, so a view attached later is also
            // sent handleRetry.
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsListView view) {
            view.handleRetry();
        }
    }

    /**
     * Order in every method below: viewCommands.beforeApply gets the command first, then each view in views, then viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message) {
        ViewCommand<NewsListView> command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);

        // Skipped when views is null or empty, and viewCommands.afterApply is then not called for this command.
        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.handleNoConnection(message);
            }
            // For this AddToEndSingleStrategy command, afterApply leaves the queue as it is, so
            // the message remains available for views attached later.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItemLoader() {
        ViewCommand<NewsListView> command = new ShowItemLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.showItemLoader();
            }
            // Reached only after every view has shown the item loader; the queued command is kept,
            // not removed, here.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNewsSearchScreen() {
        ViewCommand<NewsListView> command = new ShowSearchScreenCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.showNewsSearchScreen();
            }
            // For this OneExecutionStateStrategy command, this call removes it from the queue.
            // When views is null or empty it is not reached, so the command stays queued and runs
            // on the next attach.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItemErrorState() {
        ViewCommand<NewsListView> command = new ShowItemErrorStateCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.showItemErrorState();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType callback) {
        ViewCommand<NewsListView> command = new OpenNewsDetailsCommand(news, callback);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                // Each attached view opens details with the same news and FromType value. With no
                // views attached, the queued command does this on the next attach instead.
                view.showNewsDetails(news, callback);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCategories(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
        ViewCommand<NewsListView> command = new OpenNewsCategoriesCommand(categories, selectedCategories);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                // Every view receives the same two list references the command holds, so a change
                // one view makes to them is seen by later views and by a replay.
                view.showCategories(categories, selectedCategories);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setFiltersCount(int count) {
        ViewCommand<NewsListView> command = new SetFiltersCountCommand(count);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                // The count reaches views unchecked, just as on replay, so zero or a negative
                // value is passed through as given.
                view.setFiltersCount(count);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ViewCommand<NewsListView> command = new SetRefreshingCommand(refreshing);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.setRefreshing(refreshing);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void clearList() {
        ViewCommand<NewsListView> command = new ClearListCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.clearList();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideAllAdapterErrors() {
        ViewCommand<NewsListView> command = new HideAllAdapterErrorsCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.hideAllAdapterErrors();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ViewCommand<NewsListView> command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        ViewCommand<NewsListView> command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ViewCommand<NewsListView> command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItems(List<NewsData> items) {
        ViewCommand<NewsListView> command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                // Each view gets the same list instance; no view receives a copy.
                view.showItems(items);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        ViewCommand<NewsListView> command = new RetryCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsListView view : views) {
                // Each current view runs handleRetry now, and the command kept in the queue runs
                // it again for any view attached later.
                view.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }
}
