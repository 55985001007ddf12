/*
 * Forwards the countdown screen's calls, covering download messages and opening the contact
 * screen, to every attached view. Each call is recorded as a one-shot command in the inherited
 * viewCommands queue. A command queued while no view is attached is delivered once when a view
 * attaches and then removed, so these calls are not replayed on a later re-attach.
 */
package app.views;

import java.util.Iterator;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Passes each view call on to the attached views as a command.
public class CountdownViewProxy extends MessageViewState<CountdownView> implements CountdownView
{

    /**
     * Same order as the other proxies: viewCommands.beforeApply, then each view in views, then viewCommands.afterApply. viewCommands.afterApply is skipped when views
     * is null or empty.
     */
    @Override
    public void showMessageDownloaded(long seconds)
    {
        ShowDownloadedCommand command = new ShowDownloadedCommand(seconds);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so under OneExecutionStateStrategy the command stays
        // queued until a view attaches and runs it.
        if(views == null || views.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); countdownview.showMessageDownloaded(seconds)) {
            countdownview = (CountdownView)iterator.next();
        }

        // OneExecutionStateStrategy removes the command here, since every attached view has
        // already had the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageDownloading()
    {
        ShowDownloadingCommand command = new ShowDownloadingCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); countdownview.showMessageDownloading()) {
           countdownview = (CountdownView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openContactUs()
    {
        OpenContactUsCommand command = new OpenContactUsCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); countdownview.openContactUs()) {
           countdownview = (CountdownView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All three commands in this proxy pass OneExecutionStateStrategy.
     */
    public class OpenContactUsCommand extends ViewCommand<CountdownView>
    {

        OpenContactUsCommand()
        {
            // The tag differs from the method name openContactUs.
            super("openScreenContactUs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountdownView countdownview)
        {
            countdownview.openContactUs();
        }
    }

    public class ShowDownloadedCommand extends ViewCommand<CountdownView>
    {

        /**
         * Holds the value passed as seconds to showMessageDownloaded; apply(...) hands it back
         * unchanged, so 30 in gives 30 to the view.
         */
        public final long size;

        ShowDownloadedCommand(long size)
        {
            super("showMessageDownloaded", OneExecutionStateStrategy.class);
            this.size = size;
        }

        @Override
        public void apply(CountdownView countdownview)
        {
            countdownview.showMessageDownloaded(size);
        }
    }

    public class ShowDownloadingCommand extends ViewCommand<CountdownView>
    {

        ShowDownloadingCommand()
        {
            // There are no arguments, so nothing is stored; the command only repeats
            // showMessageDownloading.
            super("showMessageDownloading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountdownView countdownview)
        {
            countdownview.showMessageDownloading();
        }
    }
}
