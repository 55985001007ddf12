/*
 * Declares the view calls for a screen with two item lists and tabs: selecting a tab, showing
 * analogs and their count, setting title, product and screen type, switching between list and tab
 * states, updating one item by position, and opening details or a fixed-parameter search.
 */
package app.views;

import java.util.List;

import items.ListItem;
import searchitems.ProductInfo;
import ru.torlenia.models.vidal.VidalFixedParamType;
import ru.torlenia.models.vidal.VidalProduct;

public interface VidalScreenView extends ErrorLoaderView {
  void showItems(List<ListItem> disasesItems, List<ListItem> items);

  void selectTab(int selectedItem);

  void setAnalogsNumber(Integer number);

  void openVidalDetails(ProductInfo productId);

  void setVidalProduct(VidalProduct vidalProduct);

  void setTitle(String vidalProductName);

  void setStateList();

  void setStateTabs();

  void updateListItem(int position);

  void setScreenType(int type);

  void setMarginBottom();

  void showAnalogs(List<ListItem> listItems);

  void openFixedParamsSearch(String substanceName, String query, int position,
                                    VidalFixedParamType vidalFixedParamType);
}
