package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusArticle;

/**
 * The article list of one thesaurus section.
 */
public interface ThesaurusSectionView extends ErrorLoaderView {

    void showSections(List<ListItem> sections);

    void openArticle(ThesaurusArticle article);
}
