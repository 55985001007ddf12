/*
 * Declares view calls to list sections, open one section and openScreenElsInfo, beyond
 * ErrorLoaderView.
 */
package app.views;

import java.util.List;

import items.ListItem;
import ru.torlenia.models.ThesaurusSection;

public interface ThesaurusSectionsView extends ErrorLoaderView {
  void openScreenElsInfo();
  void showSections(List<ListItem> sections);
  void openSection(ThesaurusSection section);
}
