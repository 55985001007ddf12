/*
 * List mapper that wraps each tariff model whole in its own list item.
 */
package mappers;

import mapping.ListMapper;
import items.ElsTariffItem;
import ru.torlenia.models.ElsTariff;

public class ElsTariffMapper extends ListMapper<ElsTariff, ElsTariffItem> {
  @Override
  public ElsTariffItem map(ElsTariff elsTariff) {
    return new ElsTariffItem(elsTariff);
  }
}
