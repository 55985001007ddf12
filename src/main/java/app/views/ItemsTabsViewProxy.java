package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each call as a command and applies it to every attached view.
public class ItemsTabsViewProxy extends MessageViewState<app.views.TabsView> implements app.views.TabsView {
  /**
   * Same order as the other proxies: viewCommands.beforeApply gets the command first, the views in views are called next,
   * and viewCommands.afterApply runs only if views holds at least one view.
   */
  @Override
  public void selectTab(final int tabPosition) {
    ItemsTabsViewProxy.SelectTabEvent cmd = new ItemsTabsViewProxy.SelectTabEvent(tabPosition);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.TabsView view : views)
        view.selectTab(tabPosition);

      viewCommands.afterApply(cmd);
    }
  }

  public class SelectTabEvent extends ViewCommand<app.views.TabsView> {
    public final int tabPosition;

    SelectTabEvent(final int tabPosition) {
      // selectTab passes OneExecutionStateStrategy, while showItems below passes AddToEndSingleStrategy.
      super("selectTab", OneExecutionStateStrategy.class);
      this.tabPosition = tabPosition;
    }

    @Override
    public void apply(app.views.TabsView view) {
      view.selectTab(tabPosition);
    }
  }

  @Override
  public void showItems(final java.util.List<items.ListItem2> items) {
    ItemsTabsViewProxy.ShowItemsEvent cmd = new ItemsTabsViewProxy.ShowItemsEvent(items);
    viewCommands.beforeApply(cmd);

    if(views != null && !views.isEmpty()) {
      for (app.views.TabsView view : views)
        view.showItems(items);

      viewCommands.afterApply(cmd);
    }
  }

  public class ShowItemsEvent extends ViewCommand<app.views.TabsView> {
    /**
     * The list is kept by reference, so later changes by the caller reach apply(view).
     */
    public final java.util.List<items.ListItem2> items;

    ShowItemsEvent(final java.util.List<items.ListItem2> items) {
      super("showItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(app.views.TabsView view) {
      view.showItems(items);
    }
  }
}
