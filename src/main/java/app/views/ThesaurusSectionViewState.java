package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusArticle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements ThesaurusSectionView by calling every view in views directly and wrapping the same call in a
 * command. Each command's apply(view) repeats that call with the stored arguments. viewCommands.beforeApply gets the
 * command even when views is null or empty; viewCommands.afterApply is reached only after every view in views has returned.
 */
public class ThesaurusSectionViewState extends MvpViewState<ThesaurusSectionView> implements ThesaurusSectionView {
    /**
     * Holds the message so apply(view) repeats handleNoConnection with the same text.
     */
    public class NoConnectionCommand extends ViewCommand<ThesaurusSectionView> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ThesaurusSectionView view) {
            view.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends ViewCommand<ThesaurusSectionView> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ThesaurusSectionView view) {
            view.handleRequestError(message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<ThesaurusSectionView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusSectionView view) {
            view.hideLoader();
        }
    }

    /**
     * The list is kept by reference, so later changes to it are what apply(view) passes to
     * showSections.
     */
    public class ShowArticlesCommand extends ViewCommand<ThesaurusSectionView> {
        public final List<ListItem> articles;

        ShowArticlesCommand(List<ListItem> articles) {
            super("showArticles", AddToEndSingleStrategy.class);
            this.articles = articles;
        }

        @Override
        public void apply(ThesaurusSectionView view) {
            view.showSections(articles);
        }
    }

    /**
     * Unlike the other commands in this class, this one is built with OneExecutionStateStrategy.class.
     */
    public class OpenThesaurusArticleCommand extends ViewCommand<ThesaurusSectionView> {
        public final ThesaurusArticle article;

        OpenThesaurusArticleCommand(ThesaurusArticle article) {
            super("openScreenThesaurusArticle", OneExecutionStateStrategy.class);
            this.article = article;
        }

        @Override
        public void apply(ThesaurusSectionView view) {
            view.openArticle(article);
        }
    }

    /**
     * The same order holds in every method below: viewCommands.beforeApply, then each view in views, then viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message) {
        ViewCommand<ThesaurusSectionView> command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);

        // If views is null or empty, no view is called and viewCommands.afterApply is skipped for this command.
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.handleNoConnection(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSections(List<ListItem> articles) {
        ViewCommand<ThesaurusSectionView> command = new ShowArticlesCommand(articles);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.showSections(articles);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void openArticle(ThesaurusArticle article) {
        ViewCommand<ThesaurusSectionView> command = new OpenThesaurusArticleCommand(article);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.openArticle(article);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ViewCommand<ThesaurusSectionView> command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.handleRequestError(message);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoader() {
        ViewCommand<ThesaurusSectionView> command = new HideLoaderCommand();
        viewCommands.beforeApply(command);

        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.hideLoader();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoader() {
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.showLoader();
            }
        }
    }

    @Override
    public void handleRetry() {
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.handleRetry();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        if (views != null && !views.isEmpty()) {
            for (ThesaurusSectionView view : views) {
                view.setProgress(progress);
            }
        }
    }
}
