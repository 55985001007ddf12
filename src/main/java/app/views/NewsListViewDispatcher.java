package app.views;

import java.util.List;

import app.core.AnalyticsHelper;
import ru.torlenia.models.news.NewsCategory;
import ru.torlenia.models.news.NewsData;

/**
 * Implements NewsView3 by calling every view in b directly and wrapping the same call in a
 * command. Each command's a(view) repeats that call with the stored arguments. The command always
 * reaches a.b, whatever b holds. a.a follows only after every view in b has returned, so a view
 * that throws leaves a.a unreached. The commands built with t1.c_2.class are the search-screen,
 * details, categories and clear-list commands; the rest use t1.a_2.class.
 */
public class NewsListViewDispatcher extends s1.a_2<NewsView3> implements NewsView3 {
    /**
     * Holds the message so a(view) repeats handleNoConnection with identical text.
     */
    public class NoConnectionCommand extends s1.b_2<NewsView3> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsView3 view) {
            view.handleNoConnection(message);
        }
    }

    public class ShowItemLoaderCommand extends s1.b_2<NewsView3> {
        ShowItemLoaderCommand() {
            super("showItemLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.showItemLoader();
        }
    }

    /**
     * Replays showNotFound. It carries no state, so every instance behaves the same.
     */
    public class ShowSearchScreenCommand extends s1.b_2<NewsView3> {
        ShowSearchScreenCommand() {
            super("showNewsSearchScreen", t1.c_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.showNotFound();
        }
    }

    public class ShowItemErrorStateCommand extends s1.b_2<NewsView3> {
        ShowItemErrorStateCommand() {
            super("showItemErrorState", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.showItemErrorState();
        }
    }

    /**
     * Keeps both the news item and the FromType value. Replay passes them to showNewsDetails
     * together, in that order.
     */
    public class OpenNewsDetailsCommand extends s1.b_2<NewsView3> {
        public final NewsData news;
        public final AnalyticsHelper.FromType callback;

        OpenNewsDetailsCommand(NewsData news, AnalyticsHelper.FromType callback) {
            super("showNewsDetailsScreen", t1.c_2.class);
            this.news = news;
            this.callback = callback;
        }

        @Override
        public void a(NewsView3 view) {
            view.showNewsDetails(news, callback);
        }
    }

    /**
     * Both lists are stored by reference, so a(view) passes on whatever they contain at replay
     * time.
     */
    public class OpenNewsCategoriesCommand extends s1.b_2<NewsView3> {
        public final List<NewsCategory> categories;
        public final List<NewsCategory> selectedCategories;

        OpenNewsCategoriesCommand(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
            super("openScreenNewsCategories", t1.c_2.class);
            this.categories = categories;
            this.selectedCategories = selectedCategories;
        }

        @Override
        public void a(NewsView3 view) {
            view.showCategories(categories, selectedCategories);
        }
    }

    /**
     * The stored count is handed to setPageIndex on replay, with no range check.
     */
    public class SetFiltersCountCommand extends s1.b_2<NewsView3> {
        public final int count;

        SetFiltersCountCommand(int count) {
            super("setFiltersCount", t1.a_2.class);
            this.count = count;
        }

        @Override
        public void a(NewsView3 view) {
            view.setPageIndex(count);
        }
    }

    /**
     * Replay passes the stored flag unchanged, so true and false commands each restore their own
     * state.
     */
    public class SetRefreshingCommand extends s1.b_2<NewsView3> {
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            super("setRefreshing", t1.a_2.class);
            this.refreshing = refreshing;
        }

        @Override
        public void a(NewsView3 view) {
            view.setRefreshing(refreshing);
        }
    }

    /**
     * Replays showLoader3 and holds no state.
     */
    public class ClearListCommand extends s1.b_2<NewsView3> {
        ClearListCommand() {
            super("clearList", t1.c_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.showLoader3();
        }
    }

    public class HideAllAdapterErrorsCommand extends s1.b_2<NewsView3> {
        HideAllAdapterErrorsCommand() {
            super("hideAllAdapterErrors", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.hideAllAdapterErrors();
        }
    }

    public class RequestErrorCommand extends s1.b_2<NewsView3> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(NewsView3 view) {
            view.handleRequestError(message);
        }
    }

    public class HideLoaderCommand extends s1.b_2<NewsView3> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.hideLoader();
        }
    }

    public class ShowLoaderCommand extends s1.b_2<NewsView3> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.showLoader();
        }
    }

    /**
     * Stores the list reference. A null or empty list is passed on as is, since nothing here
     * checks it.
     */
    public class ShowItemsCommand extends s1.b_2<NewsView3> {
        public final List<NewsData> items;

        ShowItemsCommand(List<NewsData> items) {
            super("showItems", t1.a_2.class);
            this.items = items;
        }

        @Override
        public void a(NewsView3 view) {
            view.showItems(items);
        }
    }

    public class RetryCommand extends s1.b_2<NewsView3> {
        RetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(NewsView3 view) {
            view.handleRetry();
        }
    }

    /**
     * Order in every method below: a.b gets the command first, then each view in b, then a.a.
     */
    @Override
    public void handleNoConnection(String message) {
        s1.b_2<NewsView3> command = new NoConnectionCommand(message);
        a.b(command);

        // Skipped when b is null or empty, and a.a is then not called for this command.
        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showItemLoader() {
        s1.b_2<NewsView3> command = new ShowItemLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showItemLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showNotFound() {
        s1.b_2<NewsView3> command = new ShowSearchScreenCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showNotFound();
            }
            a.a(command);
        }
    }

    @Override
    public void showItemErrorState() {
        s1.b_2<NewsView3> command = new ShowItemErrorStateCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showItemErrorState();
            }
            a.a(command);
        }
    }

    /**
     * news and callback reach the views in the same order they are stored in the command.
     */
    @Override
    public void showNewsDetails(NewsData news, AnalyticsHelper.FromType callback) {
        s1.b_2<NewsView3> command = new OpenNewsDetailsCommand(news, callback);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showNewsDetails(news, callback);
            }
            a.a(command);
        }
    }

    @Override
    public void showCategories(List<NewsCategory> categories, List<NewsCategory> selectedCategories) {
        s1.b_2<NewsView3> command = new OpenNewsCategoriesCommand(categories, selectedCategories);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showCategories(categories, selectedCategories);
            }
            a.a(command);
        }
    }

    /**
     * count may be any int, including zero or negative; it is forwarded without checks.
     */
    @Override
    public void setPageIndex(int count) {
        s1.b_2<NewsView3> command = new SetFiltersCountCommand(count);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.setPageIndex(count);
            }
            a.a(command);
        }
    }

    /**
     * Each view gets the same flag that the command stores, so replay matches the direct call.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        s1.b_2<NewsView3> command = new SetRefreshingCommand(refreshing);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.setRefreshing(refreshing);
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader3() {
        s1.b_2<NewsView3> command = new ClearListCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showLoader3();
            }
            a.a(command);
        }
    }

    @Override
    public void hideAllAdapterErrors() {
        s1.b_2<NewsView3> command = new HideAllAdapterErrorsCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.hideAllAdapterErrors();
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        s1.b_2<NewsView3> command = new RequestErrorCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        s1.b_2<NewsView3> command = new HideLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }

    @Override
    public void showLoader() {
        s1.b_2<NewsView3> command = new ShowLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showLoader();
            }
            a.a(command);
        }
    }

    /**
     * items is not copied. The views and the command share the same list instance.
     */
    @Override
    public void showItems(List<NewsData> items) {
        s1.b_2<NewsView3> command = new ShowItemsCommand(items);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.showItems(items);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRetry() {
        s1.b_2<NewsView3> command = new RetryCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (NewsView3 view : b) {
                view.handleRetry();
            }
            a.a(command);
        }
    }
}
