/*
 * Relays six thesaurus screen calls to every attached view and records each one as a command
 * object, so the inherited viewCommands queue can replay it later. Each public method follows the
 * same order: it builds a command holding the arguments, passes it to viewCommands.beforeApply,
 * calls the same method on each view in views, then passes it to viewCommands.afterApply. The
 * nested command classes carry a tag string and AddToEndSingleStrategy, and apply(view) repeats
 * the original call with the stored argument. The views collection and viewCommands are inherited
 * from MessageViewState, which the other dispatchers here also extend.
 */
package app.views;

import ru.torlenia.models.ThesaurusArticle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Dispatches ThesaurusView calls to each view in views. viewCommands.beforeApply sees each command first; viewCommands.afterApply runs only
 * after every view has handled it, and only when views is non-empty.
 */
public class ArticleViewDispatcher extends MessageViewState<ThesaurusView>
        implements ThesaurusView {

    @Override
    public void handleNoConnection(String text) {
        // The command is built before the views check, so beforeApply records it even when no view
        // is attached; the text reference, null included, is stored unchanged.
        HandleNoConnectionEventCommand handleNoConnectionEventCommand = new HandleNoConnectionEventCommand(text);
        viewCommands.beforeApply(handleNoConnectionEventCommand);
        if (views != null && !views.isEmpty()) {
            // If a view throws, later views skip the call and viewCommands.afterApply is not reached.
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.handleNoConnection(text);
            }
            viewCommands.afterApply(handleNoConnectionEventCommand);
        }
    }

    @Override
    public void showThesaurusArticle(ThesaurusArticle article) {
        // The article reference is kept as is, so a replay shows the same object, including any
        // later changes made to it.
        ShowArticleCommand showArticleCommand = new ShowArticleCommand(article);
        viewCommands.beforeApply(showArticleCommand);
        if (views != null && !views.isEmpty()) {
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.showThesaurusArticle(article);
            }
            viewCommands.afterApply(showArticleCommand);
        }
    }

    @Override
    public void handleRequestError(String text) {
        HandleRequestErrorEventCommand handleRequestErrorEventCommand = new HandleRequestErrorEventCommand(text);
        viewCommands.beforeApply(handleRequestErrorEventCommand);
        if (views != null && !views.isEmpty()) {
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.handleRequestError(text);
            }
            viewCommands.afterApply(handleRequestErrorEventCommand);
        }
    }

    @Override
    public void handleRetry() {
        // Retry carries no argument, but each call still creates a fresh command instance for the
        // queue.
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        viewCommands.beforeApply(handleRetryCommand);
        if (views != null && !views.isEmpty()) {
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.handleRetry();
            }
            viewCommands.afterApply(handleRetryCommand);
        }
    }

    @Override
    public void showLoader() {

        // Under AddToEndSingleStrategy, showLoader then hideLoader leave both commands queued; a
        // second showLoader drops the first one and appends, so the queue reads hideLoader,
        // showLoader, and a view attached afterwards ends with the loader shown.
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        viewCommands.beforeApply(showLoaderCommand);
        if (views != null && !views.isEmpty()) {
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.showLoader();
            }
            viewCommands.afterApply(showLoaderCommand);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        viewCommands.beforeApply(hideLoaderCommand);
        if (views != null && !views.isEmpty()) {
            for (ThesaurusView thesaurusView : views) {
                thesaurusView.hideLoader();
            }
            viewCommands.afterApply(hideLoaderCommand);
        }
    }

    /**
     * Inner non-static class, so each instance also holds a reference to the dispatcher that
     * created it.
     */
    public class ShowArticleCommand extends ViewCommand<ThesaurusView> {

        public final ThesaurusArticle article;

        ShowArticleCommand(ThesaurusArticle article) {
            // The tag showArticle is separate from the method name showThesaurusArticle; with this
            // strategy a new article command replaces any earlier one, so only the latest article
            // is replayed.
            super("showArticle", AddToEndSingleStrategy.class);
            this.article = article;
        }

        @Override
        public void apply(ThesaurusView view) {
            view.showThesaurusArticle(this.article);
        }
    }

    public class HandleNoConnectionEventCommand extends ViewCommand<ThesaurusView> {

        public final String text;

        HandleNoConnectionEventCommand(String text) {
            // This is a different class from the request-error command, so after
            // handleNoConnection("a") and handleRequestError("b") both stay queued and replay in
            // that order.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ThesaurusView view) {
            view.handleNoConnection(this.text);
        }
    }

    public class HandleRequestErrorEventCommand extends ViewCommand<ThesaurusView> {

        public final String text;

        HandleRequestErrorEventCommand(String text) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ThesaurusView view) {
            view.handleRequestError(this.text);
        }
    }

    public class HandleRetryCommand extends ViewCommand<ThesaurusView> {

        HandleRetryCommand() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<ThesaurusView> {

        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends ViewCommand<ThesaurusView> {

        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ThesaurusView view) {
            view.hideLoader();
        }
    }
}
