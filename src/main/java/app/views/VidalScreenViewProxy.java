package app.views;

// Records each call as a command and applies it to every attached view.
public class VidalScreenViewProxy extends s1.a_2<app.views.VidalScreenView> implements app.views.VidalScreenView {
  /**
   * The command is handed to a.b before any view is called. a.a runs only after every view in b
   * has been called, and is skipped when b is null or empty. In that case no view method runs, but
   * a.b has still been given the command.
   */
  @Override
  public void handleNoConnection(final java.lang.String message) {
    VidalScreenViewProxy.HandleNoConnectionEvent cmd = new VidalScreenViewProxy.HandleNoConnectionEvent(message);
    a.b(cmd);

    // A null b is handled the same as an empty one and never throws here.
    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.handleNoConnection(message);

      a.a(cmd);
    }
  }

  /**
   * This is an inner, non-static class, so each command keeps a reference to the proxy that
   * created it. a(view) repeats the original call on the given view with the stored arguments.
   */
  public class HandleNoConnectionEvent extends s1.b_2<app.views.VidalScreenView> {
    public final java.lang.String message;

    HandleNoConnectionEvent(final java.lang.String message) {
      // The tag ends in Event and so differs from the method name. Search by this string, not by
      // handleNoConnection.
      super("handleNoConnectionEvent", t1.a_2.class);
      this.message = message;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.handleNoConnection(message);
    }
  }

  @Override
  public void openFixedParamsSearch(final java.lang.String substanceName,final java.lang.String query,final int position,final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType) {
    VidalScreenViewProxy.OpenFixedParamsSearchEvent cmd = new VidalScreenViewProxy.OpenFixedParamsSearchEvent(substanceName,query,position,vidalFixedParamType);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.openFixedParamsSearch(substanceName,query,position,vidalFixedParamType);

      a.a(cmd);
    }
  }

  public class OpenFixedParamsSearchEvent extends s1.b_2<app.views.VidalScreenView> {
    public final java.lang.String substanceName;
    public final java.lang.String query;
    public final int position;
    public final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType;

    OpenFixedParamsSearchEvent(final java.lang.String substanceName,final java.lang.String query,final int position,final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType) {
      // The tag is openScreenVidalFixedParamsSearch, not the method name. t1.c_2 is passed here,
      // where most commands in this class pass t1.a_2.
      super("openScreenVidalFixedParamsSearch", t1.c_2.class);
      this.substanceName = substanceName;
      this.query = query;
      this.position = position;
      this.vidalFixedParamType = vidalFixedParamType;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.openFixedParamsSearch(substanceName,query,position,vidalFixedParamType);
    }
  }

  @Override
  public void showAnalogs(final java.util.List<listitems.ListItem> listItems) {
    VidalScreenViewProxy.ShowAnalogsEvent cmd = new VidalScreenViewProxy.ShowAnalogsEvent(listItems);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.showAnalogs(listItems);

      a.a(cmd);
    }
  }

  public class ShowAnalogsEvent extends s1.b_2<app.views.VidalScreenView> {
    /**
     * This holds the caller's list itself, not a copy. Changes the caller makes to that list
     * afterwards are seen when a(view) runs.
     */
    public final java.util.List<listitems.ListItem> listItems;

    ShowAnalogsEvent(final java.util.List<listitems.ListItem> listItems) {
      super("showAnalogs", t1.a_2.class);
      this.listItems = listItems;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.showAnalogs(listItems);
    }
  }

  @Override
  public void handleRequestError(final java.lang.String message) {
    VidalScreenViewProxy.HandleRequestErrorEvent cmd = new VidalScreenViewProxy.HandleRequestErrorEvent(message);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.handleRequestError(message);

      a.a(cmd);
    }
  }

  public class HandleRequestErrorEvent extends s1.b_2<app.views.VidalScreenView> {
    public final java.lang.String message;

    HandleRequestErrorEvent(final java.lang.String message) {
      super("handleRequestErrorEvent", t1.a_2.class);
      this.message = message;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.handleRequestError(message);
    }
  }

  @Override
  public void showItems(final java.util.List<listitems.ListItem> disasesItems,final java.util.List<listitems.ListItem> items) {
    VidalScreenViewProxy.ShowItemsEvent cmd = new VidalScreenViewProxy.ShowItemsEvent(disasesItems,items);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.showItems(disasesItems,items);

      a.a(cmd);
    }
  }

  public class ShowItemsEvent extends s1.b_2<app.views.VidalScreenView> {
    /**
     * Both lists are kept by reference, as in ShowAnalogsEvent, so later changes to either list
     * reach a(view).
     */
    public final java.util.List<listitems.ListItem> disasesItems;
    public final java.util.List<listitems.ListItem> items;

    ShowItemsEvent(final java.util.List<listitems.ListItem> disasesItems,final java.util.List<listitems.ListItem> items) {
      super("showItems", t1.a_2.class);
      this.disasesItems = disasesItems;
      this.items = items;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.showItems(disasesItems,items);
    }
  }

  @Override
  public void showLoader() {
    VidalScreenViewProxy.ShowLoaderEvent cmd = new VidalScreenViewProxy.ShowLoaderEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.showLoader();

      a.a(cmd);
    }
  }

  public class ShowLoaderEvent extends s1.b_2<app.views.VidalScreenView> {

    ShowLoaderEvent() {
      super("showLoader", t1.a_2.class);
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.showLoader();
    }
  }

  @Override
  public void selectTab(final int selectedItem) {
    VidalScreenViewProxy.SelectTabEvent cmd = new VidalScreenViewProxy.SelectTabEvent(selectedItem);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.selectTab(selectedItem);

      a.a(cmd);
    }
  }

  public class SelectTabEvent extends s1.b_2<app.views.VidalScreenView> {
    public final int selectedItem;

    SelectTabEvent(final int selectedItem) {
      // The selectTab command passes t1.c_2, like OpenVidalDetailsEvent and
      // OpenFixedParamsSearchEvent, not t1.a_2.
      super("selectTab", t1.c_2.class);
      this.selectedItem = selectedItem;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.selectTab(selectedItem);
    }
  }

  @Override
  public void setAnalogsNumber(final java.lang.Integer number) {
    VidalScreenViewProxy.SetAnalogsNumberEvent cmd = new VidalScreenViewProxy.SetAnalogsNumberEvent(number);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setAnalogsNumber(number);

      a.a(cmd);
    }
  }

  public class SetAnalogsNumberEvent extends s1.b_2<app.views.VidalScreenView> {
    /**
     * The count is a boxed Integer, so null can be stored and is passed to the view unchanged.
     */
    public final java.lang.Integer number;

    SetAnalogsNumberEvent(final java.lang.Integer number) {
      super("setAnalogsNumber", t1.a_2.class);
      this.number = number;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setAnalogsNumber(number);
    }
  }

  @Override
  public void openVidalDetails(final products.ProductInfo productId) {
    VidalScreenViewProxy.OpenVidalDetailsEvent cmd = new VidalScreenViewProxy.OpenVidalDetailsEvent(productId);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.openVidalDetails(productId);

      a.a(cmd);
    }
  }

  public class OpenVidalDetailsEvent extends s1.b_2<app.views.VidalScreenView> {
    /**
     * Despite its name, productId holds a whole ProductInfo object, not an id value.
     */
    public final products.ProductInfo productId;

    OpenVidalDetailsEvent(final products.ProductInfo productId) {
      // The tag is openScreenVidalDetails rather than the method name, and t1.c_2 is passed.
      super("openScreenVidalDetails", t1.c_2.class);
      this.productId = productId;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.openVidalDetails(productId);
    }
  }

  @Override
  public void setVidalProduct(final ru.torlenia.models.vidal.VidalProduct vidalProduct) {
    VidalScreenViewProxy.SetVidalProductEvent cmd = new VidalScreenViewProxy.SetVidalProductEvent(vidalProduct);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setVidalProduct(vidalProduct);

      a.a(cmd);
    }
  }

  public class SetVidalProductEvent extends s1.b_2<app.views.VidalScreenView> {
    public final ru.torlenia.models.vidal.VidalProduct vidalProduct;

    SetVidalProductEvent(final ru.torlenia.models.vidal.VidalProduct vidalProduct) {
      super("setVidalProduct", t1.a_2.class);
      this.vidalProduct = vidalProduct;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setVidalProduct(vidalProduct);
    }
  }

  @Override
  public void setTitle(final java.lang.String vidalProductName) {
    VidalScreenViewProxy.SetTitleEvent cmd = new VidalScreenViewProxy.SetTitleEvent(vidalProductName);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setTitle(vidalProductName);

      a.a(cmd);
    }
  }

  public class SetTitleEvent extends s1.b_2<app.views.VidalScreenView> {
    public final java.lang.String vidalProductName;

    SetTitleEvent(final java.lang.String vidalProductName) {
      super("setTitle", t1.a_2.class);
      this.vidalProductName = vidalProductName;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setTitle(vidalProductName);
    }
  }

  @Override
  public void setStateList() {
    VidalScreenViewProxy.SetStateListEvent cmd = new VidalScreenViewProxy.SetStateListEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setStateList();

      a.a(cmd);
    }
  }

  public class SetStateListEvent extends s1.b_2<app.views.VidalScreenView> {

    SetStateListEvent() {
      super("setStateList", t1.a_2.class);
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setStateList();
    }
  }

  @Override
  public void hideLoader() {
    VidalScreenViewProxy.HideLoaderEvent cmd = new VidalScreenViewProxy.HideLoaderEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.hideLoader();

      a.a(cmd);
    }
  }

  public class HideLoaderEvent extends s1.b_2<app.views.VidalScreenView> {

    HideLoaderEvent() {
      super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.hideLoader();
    }
  }

  @Override
  public void setStateTabs() {
    VidalScreenViewProxy.SetStateTabsEvent cmd = new VidalScreenViewProxy.SetStateTabsEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setStateTabs();

      a.a(cmd);
    }
  }

  public class SetStateTabsEvent extends s1.b_2<app.views.VidalScreenView> {

    SetStateTabsEvent() {
      super("setStateTabs", t1.a_2.class);
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setStateTabs();
    }
  }

  @Override
  public void updateListItem(final int position) {
    VidalScreenViewProxy.UpdateListItemEvent cmd = new VidalScreenViewProxy.UpdateListItemEvent(position);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.updateListItem(position);

      a.a(cmd);
    }
  }

  public class UpdateListItemEvent extends s1.b_2<app.views.VidalScreenView> {
    public final int position;

    UpdateListItemEvent(final int position) {
      super("updateListItem", t1.a_2.class);
      this.position = position;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.updateListItem(position);
    }
  }

  @Override
  public void setScreenType(final int type) {
    // The command for setScreenType is named SetScreenTypeIconEvent. Its tag is setScreenTypeIcon,
    // not the method name.
    VidalScreenViewProxy.SetScreenTypeIconEvent cmd = new VidalScreenViewProxy.SetScreenTypeIconEvent(type);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setScreenType(type);

      a.a(cmd);
    }
  }

  public class SetScreenTypeIconEvent extends s1.b_2<app.views.VidalScreenView> {
    public final int type;

    SetScreenTypeIconEvent(final int type) {
      // This is the only command in this class that passes t1.e_2.
      super("setScreenTypeIcon", t1.e_2.class);
      this.type = type;
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setScreenType(type);
    }
  }

  @Override
  public void setMarginBottom() {
    VidalScreenViewProxy.SetMarginBottomEvent cmd = new VidalScreenViewProxy.SetMarginBottomEvent();
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.VidalScreenView view : b)
        view.setMarginBottom();

      a.a(cmd);
    }
  }

  public class SetMarginBottomEvent extends s1.b_2<app.views.VidalScreenView> {

    SetMarginBottomEvent() {
      super("setMarginBottom", t1.a_2.class);
    }

    @Override
    public void a(app.views.VidalScreenView view) {
      view.setMarginBottom();
    }
  }
}
