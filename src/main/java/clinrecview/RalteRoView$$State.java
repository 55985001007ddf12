/*
 * Implements RalteRoView by wrapping each call in a ViewCommand tagged AddToEndSingleStrategy and
 * passing it to send. send records the command in the queue, applies it to every attached view,
 * and then marks it applied.
 */
package clinrecview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.torlenia.models.RalteRoItem;

// Moxy's view state for RalteRoView: each call is kept as a command and replayed to views attached later.
public class RalteRoView$$State extends MvpViewState<RalteRoView> implements RalteRoView {

    private void send(ViewCommand<RalteRoView> command) {
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped as well.
        if (hasNotView()) return;
        for (RalteRoView view : views) command.apply(view);
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainList() {
        send(new ViewCommand<RalteRoView>("openMainList", AddToEndSingleStrategy.class) {
            @Override
            public void apply(RalteRoView view) {
                view.openMainList();
            }
        });
    }

    @Override
    public void openSavedList() {
        send(new ViewCommand<RalteRoView>("openSavedList", AddToEndSingleStrategy.class) {
            @Override
            public void apply(RalteRoView view) {
                view.openSavedList();
            }
        });
    }

    @Override
    public void openRecommendation(RalteRoItem item) {
        send(new ViewCommand<RalteRoView>("openRecommendation", AddToEndSingleStrategy.class) {
            @Override
            public void apply(RalteRoView view) {
                // The item is captured by the command, so a replay opens that same item.
                view.openRecommendation(item);
            }
        });
    }
}
