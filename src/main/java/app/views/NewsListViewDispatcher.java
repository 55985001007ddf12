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
 * Implements NewsView3 by calling every view in views directly and wrapping the same call in a
 * command. Each command's apply(view) repeats that call with the stored arguments. The command always
 * reaches viewCommands.beforeApply, whatever views holds. viewCommands.afterApply follows only after every view in views has returned, so a view
 * that throws leaves viewCommands.afterApply unreached. The commands built with OneExecutionStateStrategy.class are the search-screen,
 * details, categories and clear-list commands; the rest use AddToEndSingleStrategy.class.
 */
public class NewsListViewDispatcher extends MessageViewState<NewsView3> implements NewsView3 {
    /**
     * Holds the message so apply(view) repeats handleNoConnection with identical text.
     */
    public class NoConnectionCommand extends ViewCommand<NewsView3> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsView3 view) {
            view.handleNoConnection(message);
        }
    }

    public class ShowItemLoaderCommand extends ViewCommand<NewsView3> {
        ShowItemLoaderCommand() {
            super("showItemLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.showItemLoader();
        }
    }

    /**
     * Replays showNotFound. It carries no state, so every instance behaves the same.
     */
    public class ShowSearchScreenCommand extends ViewCommand<NewsView3> {
        ShowSearchScreenCommand() {
            super("showNewsSearchScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.showNotFound();
        }
    }

    public class ShowItemErrorStateCommand extends ViewCommand<NewsView3> {
        ShowItemErrorStateCommand() {
            super("showItemErrorState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.showItemErrorState();
        }
    }

    /**
     * Keeps both the news item and the FromType value. Replay passes them to showNewsDetails
     * together, in that order.
     */
    public class OpenNewsDetailsCommand extends ViewCommand<NewsView3> {
        public final NewsData news;
        public final AnalyticsHelper.FromType callback;

        OpenNewsDetailsCommand(NewsData news, AnalyticsHelper.FromType callback) {
            super("showNewsDetailsScreen", OneExecutionStateStrategy.class);
            this.news = news;
            this.callback = callback;
        }

        @Override
        public void apply(NewsView3 view) {
            view.showNewsDetails(news, callback);
        }
    }

    /**
     * Both lists are stored by reference, so apply(view) passes on whatever they contain at replay
     * time.
     */
    public class OpenNewsCategoriesCommand extends ViewCommand<NewsView3> {
        public final List<NewsCategory> categories;
        public final List<NewsCategory> selectedCategories;

        OpenNewsCategoriesCommand(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
            super("openScreenNewsCategories", OneExecutionStateStrategy.class);
            this.categories = categories;
            this.selectedCategories = selectedCategories;
        }

        @Override
        public void apply(NewsView3 view) {
            view.showCategories(categories, selectedCategories);
        }
    }

    /**
     * The stored count is handed to setPageIndex on replay, with no range check.
     */
    public class SetFiltersCountCommand extends ViewCommand<NewsView3> {
        public final int count;

        SetFiltersCountCommand(int count) {
            super("setFiltersCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(NewsView3 view) {
            view.setPageIndex(count);
        }
    }

    /**
     * Replay passes the stored flag unchanged, so true and false commands each restore their own
     * state.
     */
    public class SetRefreshingCommand extends ViewCommand<NewsView3> {
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(NewsView3 view) {
            view.setRefreshing(refreshing);
        }
    }

    /**
     * Replays clearList and holds no state.
     */
    public class ClearListCommand extends ViewCommand<NewsView3> {
        ClearListCommand() {
            super("clearList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.clearList();
        }
    }

    public class HideAllAdapterErrorsCommand extends ViewCommand<NewsView3> {
        HideAllAdapterErrorsCommand() {
            super("hideAllAdapterErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.hideAllAdapterErrors();
        }
    }

    public class RequestErrorCommand extends ViewCommand<NewsView3> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsView3 view) {
            view.handleRequestError(message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<NewsView3> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.hideLoader();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<NewsView3> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.showLoader();
        }
    }

    /**
     * Stores the list reference. A null or empty list is passed on as is, since nothing here
     * checks it.
     */
    public class ShowItemsCommand extends ViewCommand<NewsView3> {
        public final List<NewsData> items;

        ShowItemsCommand(List<NewsData> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NewsView3 view) {
            view.showItems(items);
        }
    }

    public class RetryCommand extends ViewCommand<NewsView3> {
        RetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewsView3 view) {
            view.handleRetry();
        }
    }

    /**
     * Order in every method below: viewCommands.beforeApply gets the command first, then each view in views, then viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message) {
        ViewCommand<NewsView3> command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);

        // Skipped when views is null or empty, and viewCommands.afterApply is then not called for this command.
        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItemLoader() {
        ViewCommand<NewsView3> command = new ShowItemLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showItemLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNotFound() {
        ViewCommand<NewsView3> command = new ShowSearchScreenCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showNotFound();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showItemErrorState() {
        ViewCommand<NewsView3> command = new ShowItemErrorStateCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showItemErrorState();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * news and callback reach the views in the same order they are stored in the command.
     */
    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType callback) {
        ViewCommand<NewsView3> command = new OpenNewsDetailsCommand(news, callback);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showNewsDetails(news, callback);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCategories(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
        ViewCommand<NewsView3> command = new OpenNewsCategoriesCommand(categories, selectedCategories);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showCategories(categories, selectedCategories);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * count may be any int, including zero or negative; it is forwarded without checks.
     */
    @Override
    public void setPageIndex(int count) {
        ViewCommand<NewsView3> command = new SetFiltersCountCommand(count);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.setPageIndex(count);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Each view gets the same flag that the command stores, so replay matches the direct call.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        ViewCommand<NewsView3> command = new SetRefreshingCommand(refreshing);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.setRefreshing(refreshing);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void clearList() {
        ViewCommand<NewsView3> command = new ClearListCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.clearList();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideAllAdapterErrors() {
        ViewCommand<NewsView3> command = new HideAllAdapterErrorsCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.hideAllAdapterErrors();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ViewCommand<NewsView3> command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        ViewCommand<NewsView3> command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        ViewCommand<NewsView3> command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * items is not copied. The views and the command share the same list instance.
     */
    @Override
    public void showItems(List<NewsData> items) {
        ViewCommand<NewsView3> command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.showItems(items);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRetry() {
        ViewCommand<NewsView3> command = new RetryCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (NewsView3 view : views) {
                view.handleRetry();
            }
            viewCommands.afterApply(command);
        }
    }
}
