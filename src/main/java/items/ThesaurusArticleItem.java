package items;

import ru.torlenia.models.ThesaurusArticle;

/**
 * An article row of a legal-support thesaurus section.
 */
public class ThesaurusArticleItem extends ListItem {

    private final ThesaurusArticle article;

    public ThesaurusArticleItem(ThesaurusArticle article) {
        this.article = article;
    }

    public ThesaurusArticle getArticle() {
        return article;
    }
}
