package app.views;

import java.util.List;

import app.items.ListItem;
import ru.torlenia.models.ThesaurusArticle;

/**
 * Implements ThesaurusView by calling every view in b directly and wrapping the same call in a
 * command. Each command's a(view) repeats that call with the stored arguments. a.b gets the
 * command even when b is null or empty; a.a is reached only after every view in b has returned.
 */
public class ThesaurusViewDispatcher extends s1.a_2<ThesaurusView> implements ThesaurusView {
    /**
     * Holds the message so a(view) repeats handleNoConnection with the same text.
     */
    public class NoConnectionCommand extends s1.b_2<ThesaurusView> {
        public final String message;

        NoConnectionCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ThesaurusView view) {
            view.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends s1.b_2<ThesaurusView> {
        public final String message;

        RequestErrorCommand(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ThesaurusView view) {
            view.handleRequestError(message);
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

    /**
     * The list is kept by reference, so later changes to it are what a(view) passes to
     * showSections.
     */
    public class ShowArticlesCommand extends s1.b_2<ThesaurusView> {
        public final List<ListItem> articles;

        ShowArticlesCommand(List<ListItem> articles) {
            super("showArticles", t1.a_2.class);
            this.articles = articles;
        }

        @Override
        public void a(ThesaurusView view) {
            view.showSections(articles);
        }
    }

    /**
     * Unlike the other commands in this class, this one is built with t1.c_2.class.
     */
    public class OpenThesaurusArticleCommand extends s1.b_2<ThesaurusView> {
        public final ThesaurusArticle article;

        OpenThesaurusArticleCommand(ThesaurusArticle article) {
            super("openScreenThesaurusArticle", t1.c_2.class);
            this.article = article;
        }

        @Override
        public void a(ThesaurusView view) {
            view.openArticle(article);
        }
    }

    /**
     * The same order holds in every method below: a.b, then each view in b, then a.a.
     */
    @Override
    public void handleNoConnection(String message) {
        s1.b_2<ThesaurusView> command = new NoConnectionCommand(message);
        a.b(command);

        // If b is null or empty, no view is called and a.a is skipped for this command.
        if (b != null && !b.isEmpty()) {
            for (ThesaurusView view : b) {
                view.handleNoConnection(message);
            }
            a.a(command);
        }
    }

    @Override
    public void showSections(List<ListItem> articles) {
        s1.b_2<ThesaurusView> command = new ShowArticlesCommand(articles);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (ThesaurusView view : b) {
                view.showSections(articles);
            }
            a.a(command);
        }
    }

    @Override
    public void openArticle(ThesaurusArticle article) {
        s1.b_2<ThesaurusView> command = new OpenThesaurusArticleCommand(article);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (ThesaurusView view : b) {
                view.openArticle(article);
            }
            a.a(command);
        }
    }

    @Override
    public void handleRequestError(String message) {
        s1.b_2<ThesaurusView> command = new RequestErrorCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (ThesaurusView view : b) {
                view.handleRequestError(message);
            }
            a.a(command);
        }
    }

    @Override
    public void hideLoader() {
        s1.b_2<ThesaurusView> command = new HideLoaderCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (ThesaurusView view : b) {
                view.hideLoader();
            }
            a.a(command);
        }
    }
}
