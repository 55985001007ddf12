package app.views;

import java.util.Iterator;
import java.util.List;

import analysis.AnalysisSlisItem;

// Passes each view call on to the attached views as a command.
public class ItemsViewProxy extends s1.a_2<ItemsView> implements ItemsView
{
    /**
     * The command holds the list itself, so each view and the command share one List instance.
     * Later edits by the caller show in both.
     */
    @Override
    public void showItems(List<AnalysisSlisItem> items)
    {
        ShowItemsCommand command = new ShowItemsCommand(items);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        ItemsView itemsview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); itemsview.showItems(items)) {
           itemsview = (ItemsView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void updateItem(int position)
    {
        // position is passed on unchecked; a negative or out-of-range value reaches every view as
        // is.
        UpdateItemCommand command = new UpdateItemCommand(position);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        ItemsView itemsview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); itemsview.updateItem(position)) {
           itemsview = (ItemsView)iterator.next();
        }

        a.a(command);
    }

    public class ShowItemsCommand extends s1.b_2<ItemsView>
    {

         public final List<AnalysisSlisItem> items;

        ShowItemsCommand(List<AnalysisSlisItem> list)
        {
            super("showItems", t1.a_2.class);
            items = list;
        }

        @Override
        public void a(ItemsView itemsview)
        {
            itemsview.showItems(items);
        }
    }

    public class UpdateItemCommand extends s1.b_2<ItemsView>
    {

         public final int position;

        UpdateItemCommand(int position)
        {
            super("updateItem", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(ItemsView itemsview)
        {
            itemsview.updateItem(position);
        }
    }
}
