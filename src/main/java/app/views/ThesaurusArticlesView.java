/*
 * Declares two calls beyond ErrorLoaderView: showing ListItem sections and opening one
 * ThesaurusArticle.
 */
package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusArticle;

public interface ThesaurusArticlesView extends ErrorLoaderView {
    void showSections(List<ListItem> sections);
    void openArticle(ThesaurusArticle article);
}
