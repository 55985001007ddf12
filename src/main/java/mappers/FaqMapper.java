/*
 * Maps each FAQ entry to a list item, passing false as the second flag.
 */
package mappers;

import mapping.ListMapper;
import items.FaqItem;
import ru.torlenia.models.insurance.Faq;

public class FaqMapper extends ListMapper<Faq, FaqItem> {
  @Override
  public FaqItem map(Faq faq) {
    return new FaqItem(faq, false);
  }

}
