/*
 * Records showItems and updateItem calls as commands in the inherited viewCommands queue and
 * forwards each to every attached ItemsView. Both commands pass AddToEndSingleStrategy, so the
 * queue holds at most one of each class: the latest list and the latest position, kept for views
 * that attach later.
 */
package app.views;

import java.util.Iterator;
import java.util.List;

import analysisitems.AnalysisSlisItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Passes each view call on to the attached views as a command.
public class ItemsViewProxy extends MessageViewState<ItemsView> implements ItemsView
{
    @Override
    public void showItems(List<AnalysisSlisItem> items)
    {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        ItemsView itemsview;
        // The update clause calls showItems on the view the body just took, once per attached
        // view.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); itemsview.showItems(items)) {
           itemsview = (ItemsView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateItem(int position)
    {
        // Since the strategy matches by class, updateItem(3) followed by updateItem(5) leaves only
        // position 5 queued for a view that attaches later.
        UpdateItemCommand command = new UpdateItemCommand(position);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        ItemsView itemsview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); itemsview.updateItem(position)) {
           itemsview = (ItemsView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<ItemsView>
    {

         /**
          * Holds the caller's list itself, so later changes to it reach a view when apply(...)
          * runs.
          */
         public final List<AnalysisSlisItem> items;

        ShowItemsCommand(List<AnalysisSlisItem> list)
        {
            super("showItems", AddToEndSingleStrategy.class);
            items = list;
        }

        @Override
        public void apply(ItemsView itemsview)
        {
            itemsview.showItems(items);
        }
    }

    public class UpdateItemCommand extends ViewCommand<ItemsView>
    {

         public final int position;

        UpdateItemCommand(int position)
        {
            super("updateItem", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ItemsView itemsview)
        {
            itemsview.updateItem(position);
        }
    }
}
