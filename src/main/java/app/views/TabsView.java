/*
 * Extends MessageView with tab selection by position and an item list.
 */
package app.views;

import java.util.List;

import items.ListItem2;

public interface TabsView extends MessageView {
    void selectTab(int tabPosition);
    void showItems(List<ListItem2> items);
}
