/*
 * Generic mapper that turns any titled model into a plain list item labelled with its title and
 * carrying the model.
 */
package mappers;

import mapping.ListMapper;
import items.ListItem2;
import ru.torlenia.models.HasTitleId;

public class HasTitleIdMapper<T extends HasTitleId> extends ListMapper<T, ListItem2<T>> {
  @Override
  public ListItem2<T> map(T hasTitleId) {
    return new ListItem2<>(hasTitleId.getTitle(), hasTitleId);
  }
}
