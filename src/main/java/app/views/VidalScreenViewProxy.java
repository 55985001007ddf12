/*
 * Turns each VidalScreenView call into a Moxy ViewCommand, lets viewCommands queue it under its
 * strategy, then calls the same method on every view now in views. The strategy of each command
 * decides what a view attaching later receives. AddToEndSingleStrategy keeps the newest command of
 * each kind, and OneExecutionStateStrategy delivers the tab selection and both screen-opening
 * calls once. SkipStrategy, used only for setScreenType, reaches only views attached at call time.
 * handleNoConnection, handleRequestError, showLoader and hideLoader are not declared in
 * VidalScreenView itself and come through ErrorLoaderView.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

// Records each call as a command and applies it to every attached view.
public class VidalScreenViewProxy extends ErrorLoaderViewState<app.views.VidalScreenView> implements app.views.VidalScreenView {
  /**
   * The command is handed to viewCommands.beforeApply before any view is called. viewCommands.afterApply runs only after every view in views
   * has been called, and is skipped when views is null or empty. In that case no view method runs, but
   * viewCommands.beforeApply has still been given the command.
   */
  @Override
  public void handleNoConnection(final java.lang.String message) {
    VidalScreenViewProxy.HandleNoConnectionEvent cmd = new VidalScreenViewProxy.HandleNoConnectionEvent(message);
    // Another handleNoConnection while detached drops this queued command and appends the new one,
    // so a view attaching later is told only the last message.
    viewCommands.beforeApply(cmd);

    // A null views is handled the same as an empty one and never throws here.
    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.handleNoConnection(message);

      // afterApply keeps the command queued, which is how a view attached later still receives it.
      viewCommands.afterApply(cmd);
    }
  }

  /**
   * This is an inner, non-static class, so each command keeps a reference to the proxy that
   * created it. apply(view) repeats the original call on the given view with the stored arguments.
   */
  public class HandleNoConnectionEvent extends ViewCommand<app.views.VidalScreenView> {
    /**
     * message is stored as passed, null included, and replayed unchanged.
     */
    public final java.lang.String message;

    HandleNoConnectionEvent(final java.lang.String message) {
      super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      // This is what viewCommands calls to replay the command on a view that attaches later.
      view.handleNoConnection(message);
    }
  }

  @Override
  public void openFixedParamsSearch(final java.lang.String substanceName,final java.lang.String query,final int position,final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType) {
    VidalScreenViewProxy.OpenFixedParamsSearchEvent cmd = new VidalScreenViewProxy.OpenFixedParamsSearchEvent(substanceName,query,position,vidalFixedParamType);
    // With a view attached, beforeApply queues the command and afterApply removes it, so the
    // search screen opens once and a view recreated later does not reopen it. With none attached,
    // it opens on the next attach and is then dropped.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.openFixedParamsSearch(substanceName,query,position,vidalFixedParamType);

      viewCommands.afterApply(cmd);
    }
  }

  public class OpenFixedParamsSearchEvent extends ViewCommand<app.views.VidalScreenView> {
    public final java.lang.String substanceName;
    public final java.lang.String query;
    /**
     * position is copied at call time; the two strings and vidalFixedParamType are kept as
     * references and are not checked for null.
     */
    public final int position;
    public final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType;

    OpenFixedParamsSearchEvent(final java.lang.String substanceName,final java.lang.String query,final int position,final ru.torlenia.models.vidal.VidalFixedParamType vidalFixedParamType) {
      // The tag is openScreenVidalFixedParamsSearch, not the method name. OneExecutionStateStrategy is passed here,
      // where most commands in this class pass AddToEndSingleStrategy.
      super("openScreenVidalFixedParamsSearch", OneExecutionStateStrategy.class);
      this.substanceName = substanceName;
      this.query = query;
      this.position = position;
      this.vidalFixedParamType = vidalFixedParamType;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.openFixedParamsSearch(substanceName,query,position,vidalFixedParamType);
    }
  }

  @Override
  public void showAnalogs(final java.util.List<items.ListItem> listItems) {
    VidalScreenViewProxy.ShowAnalogsEvent cmd = new VidalScreenViewProxy.ShowAnalogsEvent(listItems);
    // Only the newest ShowAnalogsEvent stays queued. ShowItemsEvent is a separate command class,
    // so both the main lists and the analogs are replayed, in the order they were last called.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.showAnalogs(listItems);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowAnalogsEvent extends ViewCommand<app.views.VidalScreenView> {
    /**
     * This holds the caller's list itself, not a copy. Changes the caller makes to that list
     * afterwards are seen when apply(view) runs.
     */
    public final java.util.List<items.ListItem> listItems;

    ShowAnalogsEvent(final java.util.List<items.ListItem> listItems) {
      super("showAnalogs", AddToEndSingleStrategy.class);
      this.listItems = listItems;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.showAnalogs(listItems);
    }
  }

  @Override
  public void handleRequestError(final java.lang.String message) {
    VidalScreenViewProxy.HandleRequestErrorEvent cmd = new VidalScreenViewProxy.HandleRequestErrorEvent(message);
    // HandleRequestErrorEvent and HandleNoConnectionEvent are different command classes, so
    // neither replaces the other. A no-connection call followed by a request error leaves both
    // queued, replayed in that order.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.handleRequestError(message);

      viewCommands.afterApply(cmd);
    }
  }

  public class HandleRequestErrorEvent extends ViewCommand<app.views.VidalScreenView> {
    public final java.lang.String message;

    HandleRequestErrorEvent(final java.lang.String message) {
      super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.handleRequestError(message);
    }
  }

  @Override
  public void showItems(final java.util.List<items.ListItem> disasesItems,final java.util.List<items.ListItem> items) {
    VidalScreenViewProxy.ShowItemsEvent cmd = new VidalScreenViewProxy.ShowItemsEvent(disasesItems,items);
    // Both lists travel in one command, so a replay always pairs disasesItems and items from the
    // same call.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.showItems(disasesItems,items);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowItemsEvent extends ViewCommand<app.views.VidalScreenView> {
    /**
     * Both lists are kept by reference, as in ShowAnalogsEvent, so later changes to either list
     * reach apply(view).
     */
    public final java.util.List<items.ListItem> disasesItems;
    public final java.util.List<items.ListItem> items;

    ShowItemsEvent(final java.util.List<items.ListItem> disasesItems,final java.util.List<items.ListItem> items) {
      super("showItems", AddToEndSingleStrategy.class);
      this.disasesItems = disasesItems;
      this.items = items;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.showItems(disasesItems,items);
    }
  }

  @Override
  public void showLoader() {
    VidalScreenViewProxy.ShowLoaderEvent cmd = new VidalScreenViewProxy.ShowLoaderEvent();
    // showLoader and hideLoader are separate command classes, so both can be queued, and their
    // order decides the end state. Example: showLoader, hideLoader, showLoader while detached
    // leaves hideLoader then showLoader, so a view attaching later ends with the loader shown.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.showLoader();

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowLoaderEvent extends ViewCommand<app.views.VidalScreenView> {

    ShowLoaderEvent() {
      super("showLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.showLoader();
    }
  }

  @Override
  public void selectTab(final int selectedItem) {
    VidalScreenViewProxy.SelectTabEvent cmd = new VidalScreenViewProxy.SelectTabEvent(selectedItem);
    // Several selections made while detached all stay queued and run in order: selectTab(1) then
    // selectTab(2) leaves the next view on 2. Both commands are then dropped, and a view attaching
    // after that gets no tab selection from the queue.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.selectTab(selectedItem);

      viewCommands.afterApply(cmd);
    }
  }

  public class SelectTabEvent extends ViewCommand<app.views.VidalScreenView> {
    public final int selectedItem;

    SelectTabEvent(final int selectedItem) {
      // The selectTab command passes OneExecutionStateStrategy, like OpenVidalDetailsEvent and
      // OpenFixedParamsSearchEvent, not AddToEndSingleStrategy.
      super("selectTab", OneExecutionStateStrategy.class);
      // selectedItem is an int copied at call time; no range is checked.
      this.selectedItem = selectedItem;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.selectTab(selectedItem);
    }
  }

  @Override
  public void setAnalogsNumber(final java.lang.Integer number) {
    VidalScreenViewProxy.SetAnalogsNumberEvent cmd = new VidalScreenViewProxy.SetAnalogsNumberEvent(number);
    // number is a boxed Integer passed through unchanged, null included; only the last value is
    // kept for replay.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setAnalogsNumber(number);

      viewCommands.afterApply(cmd);
    }
  }

  public class SetAnalogsNumberEvent extends ViewCommand<app.views.VidalScreenView> {
    public final java.lang.Integer number;

    SetAnalogsNumberEvent(final java.lang.Integer number) {
      super("setAnalogsNumber", AddToEndSingleStrategy.class);
      this.number = number;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setAnalogsNumber(number);
    }
  }

  @Override
  public void openVidalDetails(final searchitems.ProductInfo productId) {
    VidalScreenViewProxy.OpenVidalDetailsEvent cmd = new VidalScreenViewProxy.OpenVidalDetailsEvent(productId);
    // Delivery is one-time, as in openFixedParamsSearch: the details screen opens once per call,
    // either now or on the next attach.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.openVidalDetails(productId);

      viewCommands.afterApply(cmd);
    }
  }

  public class OpenVidalDetailsEvent extends ViewCommand<app.views.VidalScreenView> {
    /**
     * The field holds the ProductInfo object passed in, kept by reference.
     */
    public final searchitems.ProductInfo productId;

    OpenVidalDetailsEvent(final searchitems.ProductInfo productId) {
      // The tag is openScreenVidalDetails rather than the method name, and OneExecutionStateStrategy is passed.
      super("openScreenVidalDetails", OneExecutionStateStrategy.class);
      this.productId = productId;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.openVidalDetails(productId);
    }
  }

  @Override
  public void setVidalProduct(final ru.torlenia.models.vidal.VidalProduct vidalProduct) {
    VidalScreenViewProxy.SetVidalProductEvent cmd = new VidalScreenViewProxy.SetVidalProductEvent(vidalProduct);
    // The latest product replaces any queued SetVidalProductEvent. The object is stored by
    // reference, so later changes to it show up on replay.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setVidalProduct(vidalProduct);

      viewCommands.afterApply(cmd);
    }
  }

  public class SetVidalProductEvent extends ViewCommand<app.views.VidalScreenView> {
    public final ru.torlenia.models.vidal.VidalProduct vidalProduct;

    SetVidalProductEvent(final ru.torlenia.models.vidal.VidalProduct vidalProduct) {
      super("setVidalProduct", AddToEndSingleStrategy.class);
      this.vidalProduct = vidalProduct;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setVidalProduct(vidalProduct);
    }
  }

  @Override
  public void setTitle(final java.lang.String vidalProductName) {
    VidalScreenViewProxy.SetTitleEvent cmd = new VidalScreenViewProxy.SetTitleEvent(vidalProductName);
    // For example, setTitle("A") then setTitle("B") while detached leaves one command, and a view
    // attaching later shows B.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setTitle(vidalProductName);

      viewCommands.afterApply(cmd);
    }
  }

  public class SetTitleEvent extends ViewCommand<app.views.VidalScreenView> {
    public final java.lang.String vidalProductName;

    SetTitleEvent(final java.lang.String vidalProductName) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.vidalProductName = vidalProductName;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setTitle(vidalProductName);
    }
  }

  @Override
  public void setStateList() {
    VidalScreenViewProxy.SetStateListEvent cmd = new VidalScreenViewProxy.SetStateListEvent();
    // SetStateListEvent and SetStateTabsEvent are separate classes, so both can be queued, and the
    // last one called is replayed last. Example: setStateList, setStateTabs, setStateList while
    // detached leaves tabs then list, ending in the list state.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setStateList();

      viewCommands.afterApply(cmd);
    }
  }

  public class SetStateListEvent extends ViewCommand<app.views.VidalScreenView> {

    SetStateListEvent() {
      super("setStateList", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setStateList();
    }
  }

  @Override
  public void hideLoader() {
    VidalScreenViewProxy.HideLoaderEvent cmd = new VidalScreenViewProxy.HideLoaderEvent();
    // This replaces any queued HideLoaderEvent and goes to the end of the queue, after any queued
    // ShowLoaderEvent; see showLoader for the resulting order.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.hideLoader();

      viewCommands.afterApply(cmd);
    }
  }

  public class HideLoaderEvent extends ViewCommand<app.views.VidalScreenView> {

    HideLoaderEvent() {
      super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.hideLoader();
    }
  }

  @Override
  public void setStateTabs() {
    VidalScreenViewProxy.SetStateTabsEvent cmd = new VidalScreenViewProxy.SetStateTabsEvent();
    // Ordering with setStateList works as described there; repeated setStateTabs calls keep one
    // command.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setStateTabs();

      viewCommands.afterApply(cmd);
    }
  }

  public class SetStateTabsEvent extends ViewCommand<app.views.VidalScreenView> {

    SetStateTabsEvent() {
      super("setStateTabs", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setStateTabs();
    }
  }

  @Override
  public void updateListItem(final int position) {
    VidalScreenViewProxy.UpdateListItemEvent cmd = new VidalScreenViewProxy.UpdateListItemEvent(position);
    // Only the last position is kept: updateListItem(3) then updateListItem(5) while detached
    // replays 5 only, so a view attaching later never gets the call for 3.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.updateListItem(position);

      viewCommands.afterApply(cmd);
    }
  }

  public class UpdateListItemEvent extends ViewCommand<app.views.VidalScreenView> {
    public final int position;

    UpdateListItemEvent(final int position) {
      super("updateListItem", AddToEndSingleStrategy.class);
      // position is copied at call time and passed on without range checks.
      this.position = position;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.updateListItem(position);
    }
  }

  @Override
  public void setScreenType(final int type) {
    VidalScreenViewProxy.SetScreenTypeIconEvent cmd = new VidalScreenViewProxy.SetScreenTypeIconEvent(type);
    // SkipStrategy neither queues nor keeps the command, so it reaches only views attached now:
    // setScreenType(1) called before any view attaches is lost and never replayed.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setScreenType(type);

      viewCommands.afterApply(cmd);
    }
  }

  public class SetScreenTypeIconEvent extends ViewCommand<app.views.VidalScreenView> {
    public final int type;

    SetScreenTypeIconEvent(final int type) {
      // This is the only command in this class that passes SkipStrategy.
      super("setScreenTypeIcon", SkipStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setScreenType(type);
    }
  }

  @Override
  public void setMarginBottom() {
    VidalScreenViewProxy.SetMarginBottomEvent cmd = new VidalScreenViewProxy.SetMarginBottomEvent();
    // Repeated calls leave one queued command, so a view attaching later gets setMarginBottom
    // once.
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.VidalScreenView view : views)
        view.setMarginBottom();

      // afterApply leaves the command queued, as for every AddToEndSingleStrategy command here.
      viewCommands.afterApply(cmd);
    }
  }

  public class SetMarginBottomEvent extends ViewCommand<app.views.VidalScreenView> {

    SetMarginBottomEvent() {
      super("setMarginBottom", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(app.views.VidalScreenView view) {
      view.setMarginBottom();
    }
  }
}
