/*
 * List mapper that wraps each thesaurus section model in its own list item, one item per section.
 */
package mappers;

import mapping.ListMapper;
import items.ThesaurusSectionItem;
import ru.torlenia.models.ThesaurusSection;

public class ThesaurusSectionMapper extends ListMapper<ThesaurusSection, ThesaurusSectionItem> {

  @Override
  public ThesaurusSectionItem map(ThesaurusSection thesaurusSection) {
    return new ThesaurusSectionItem(thesaurusSection);
  }
}
