/*
 * List mapper that wraps each thesaurus article model in its own list item, one item per article.
 */
package mappers;

import mapping.ListMapper;
import items.ThesaurusArticleItem;
import ru.torlenia.models.ThesaurusArticle;

public class ThesaurusArticleMapper extends ListMapper<ThesaurusArticle, ThesaurusArticleItem> {

  @Override
  public ThesaurusArticleItem map(ThesaurusArticle thesaurusArticle) {
    return new ThesaurusArticleItem(thesaurusArticle);
  }
}
