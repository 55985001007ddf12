package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusArticle;

/**
 * The article list of one thesaurus section.
 */
public interface ThesaurusView2 extends ErrorLoaderView {

    void showSections(List<ListItem> sections);

    void openArticle(ThesaurusArticle article);
}
