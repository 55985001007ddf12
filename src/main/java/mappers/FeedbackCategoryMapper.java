/*
 * Wraps each feedback ticket category in an option item, passing false as the second constructor
 * argument for every category.
 */
package mappers;

import mapping.ListMapper;
import optionitems.FeedbackCategoryItem;
import ru.torlenia.models.FeedbackTicketCategory;

public class FeedbackCategoryMapper
    extends ListMapper<FeedbackTicketCategory, FeedbackCategoryItem> {
  @Override
  public FeedbackCategoryItem map(FeedbackTicketCategory category) {
    return new FeedbackCategoryItem(category, false);
  }
}
