package app.views;

// Records each call as a command and applies it to every attached view.
public class ItemsTabsViewProxy extends s1.a_2<app.views.TabsView> implements app.views.TabsView {
  /**
   * Same order as the other proxies: a.b gets the command first, the views in b are called next,
   * and a.a runs only if b holds at least one view.
   */
  @Override
  public void selectTab(final int tabPosition) {
    ItemsTabsViewProxy.SelectTabEvent cmd = new ItemsTabsViewProxy.SelectTabEvent(tabPosition);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.TabsView view : b)
        view.selectTab(tabPosition);

      a.a(cmd);
    }
  }

  public class SelectTabEvent extends s1.b_2<app.views.TabsView> {
    public final int tabPosition;

    SelectTabEvent(final int tabPosition) {
      // selectTab passes t1.c_2, while showItems below passes t1.a_2.
      super("selectTab", t1.c_2.class);
      this.tabPosition = tabPosition;
    }

    @Override
    public void a(app.views.TabsView view) {
      view.selectTab(tabPosition);
    }
  }

  @Override
  public void showItems(final java.util.List<listitems.ListItem2> items) {
    ItemsTabsViewProxy.ShowItemsEvent cmd = new ItemsTabsViewProxy.ShowItemsEvent(items);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.TabsView view : b)
        view.showItems(items);

      a.a(cmd);
    }
  }

  public class ShowItemsEvent extends s1.b_2<app.views.TabsView> {
    /**
     * The list is kept by reference, so later changes by the caller reach a(view).
     */
    public final java.util.List<listitems.ListItem2> items;

    ShowItemsEvent(final java.util.List<listitems.ListItem2> items) {
      super("showItems", t1.a_2.class);
      this.items = items;
    }

    @Override
    public void a(app.views.TabsView view) {
      view.showItems(items);
    }
  }
}
