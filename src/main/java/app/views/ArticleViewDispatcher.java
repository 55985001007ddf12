package app.views;

import ru.torlenia.models.ThesaurusArticle;

/**
 * Dispatches ThesaurusView calls to each view in b. a.b sees each command first; a.a runs only
 * after every view has handled it, and only when b is non-empty.
 */
public class ArticleViewDispatcher extends s1.a_2<ThesaurusView>
        implements ThesaurusView {

    @Override
    public void handleNoConnection(String text) {
        HandleNoConnectionEventCommand handleNoConnectionEventCommand = new HandleNoConnectionEventCommand(text);
        a.b(handleNoConnectionEventCommand);
        if (b != null && !b.isEmpty()) {
            // If a view throws, later views skip the call and a.a is not reached.
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.handleNoConnection(text);
            }
            a.a(handleNoConnectionEventCommand);
        }
    }

    @Override
    public void showThesaurusArticle(ThesaurusArticle article) {
        // The article reference is captured, not copied, so a replay shows its state at replay
        // time. A null article passes through unchanged.
        ShowArticleCommand showArticleCommand = new ShowArticleCommand(article);
        a.b(showArticleCommand);
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.showThesaurusArticle(article);
            }
            a.a(showArticleCommand);
        }
    }

    @Override
    public void handleRequestError(String text) {
        HandleRequestErrorEventCommand handleRequestErrorEventCommand = new HandleRequestErrorEventCommand(text);
        a.b(handleRequestErrorEventCommand);
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.handleRequestError(text);
            }
            a.a(handleRequestErrorEventCommand);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        a.b(handleRetryCommand);
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.handleRetry();
            }
            a.a(handleRetryCommand);
        }
    }

    @Override
    public void showLoader() {

        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        a.b(showLoaderCommand);
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.showLoader();
            }
            a.a(showLoaderCommand);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        a.b(hideLoaderCommand);
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView thesaurusView : b) {
                thesaurusView.hideLoader();
            }
            a.a(hideLoaderCommand);
        }
    }

    public class ShowArticleCommand extends s1.b_2<ThesaurusView> {

        public final ThesaurusArticle article;

        ShowArticleCommand(ThesaurusArticle article) {
            // The tag is showArticle while the method is showThesaurusArticle; renaming either
            // leaves the other unchanged.
            super("showArticle", t1.a_2.class);
            this.article = article;
        }

        @Override
        public void a(ThesaurusView view) {
            view.showThesaurusArticle(this.article);
        }
    }

    public class HandleNoConnectionEventCommand extends s1.b_2<ThesaurusView> {

        public final String text;

        HandleNoConnectionEventCommand(String text) {
            // Tag handleNoConnectionEvent differs from the view method handleNoConnection.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(ThesaurusView view) {
            view.handleNoConnection(this.text);
        }
    }

    public class HandleRequestErrorEventCommand extends s1.b_2<ThesaurusView> {

        public final String text;

        HandleRequestErrorEventCommand(String text) {
            // Tag handleRequestErrorEvent differs from the view method handleRequestError.
            super("handleRequestErrorEvent", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(ThesaurusView view) {
            view.handleRequestError(this.text);
        }
    }

    public class HandleRetryCommand extends s1.b_2<ThesaurusView> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderCommand extends s1.b_2<ThesaurusView> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusView view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand extends s1.b_2<ThesaurusView> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ThesaurusView view) {
            view.hideLoader();
        }
    }
}
