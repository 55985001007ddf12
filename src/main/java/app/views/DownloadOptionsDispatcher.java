package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for {@link DownloadOptionsView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class DownloadOptionsDispatcher extends MessageViewState<DownloadOptionsView> implements DownloadOptionsView {
    /**
     * Same order as the other dispatchers: viewCommands.beforeApply first, then each view in views, then viewCommands.afterApply only when views
     * holds at least one view.
     */
    @Override
    public void showDownloadOptions() {
        ShowDownloadOptionsFragmentEvent command = new ShowDownloadOptionsFragmentEvent();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (DownloadOptionsView view : views) {
                view.showDownloadOptions();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The key is "showDownloadOptionsFragment", not the method name, and it is built with OneExecutionStateStrategy.
     */
    public class ShowDownloadOptionsFragmentEvent extends ViewCommand<DownloadOptionsView> {
        ShowDownloadOptionsFragmentEvent() {
            super("showDownloadOptionsFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadOptionsView view) {
            view.showDownloadOptions();
        }
    }
}
