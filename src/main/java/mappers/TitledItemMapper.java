/*
 * Generic mapper that gives any titled model a plain list item labelled by its title, with the
 * model as data.
 */
package mappers;

import mapping.ListMapper;
import items.ListItem2;
import ru.torlenia.models.TitledItem;

public class TitledItemMapper<T extends TitledItem> extends ListMapper<T, ListItem2<T>> {

  @Override
  public ListItem2<T> map(T item) {
    return new ListItem2<>(item.getTitle(), item);
  }
}
