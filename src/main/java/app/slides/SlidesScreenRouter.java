/*
 * Moxy view state for SlidesScreenView that forwards the navigation call to attached views. Each
 * call is also recorded as a command under OneExecutionStateStrategy, so it is executed once and
 * not replayed again after it has been applied.
 */
package app.slides;

import app.views.MessageViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

public class SlidesScreenRouter extends MessageViewState<SlidesScreenView>
        implements SlidesScreenView {

    @Override
    public void showSlidesViewScreen(final String groupId) {
        ShowSlidesScreenEvent e = new ShowSlidesScreenEvent(groupId);
        viewCommands.beforeApply(e);
        Set<SlidesScreenView> subs = views;
        // viewCommands.beforeApply(e) runs on every call, but viewCommands.afterApply(e) runs only after at least one subscriber was
        // called.
        if (subs != null && !subs.isEmpty()) {
            for (SlidesScreenView sub : subs) {
                sub.showSlidesViewScreen(groupId);
            }
            viewCommands.afterApply(e);
        }
    }

    /**
     * Holds the group id so the recorded command can repeat the same showSlidesViewScreen call on
     * a view through apply.
     */
    public class ShowSlidesScreenEvent extends ViewCommand<SlidesScreenView> {

        public final String groupId;

        ShowSlidesScreenEvent(String groupId) {
            super("showSlidesViewScreen", OneExecutionStateStrategy.class);
            this.groupId = groupId;
        }

        @Override
        public void apply(SlidesScreenView slidesScreenView) {
            slidesScreenView.showSlidesViewScreen(groupId);
        }
    }

}
