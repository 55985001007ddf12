/*
 * Each call wraps its argument in an anonymous ViewCommand and passes it to apply, which records
 * it in viewCommands before running it on the attached views.
 */
package app.views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state part shared by every MessageView: records and forwards showMessage and setProgress,
 * so the dispatchers of the screens only carry their own commands.
 */
public abstract class MessageViewState<V extends MessageView> extends MvpViewState<V> implements MessageView {

    @Override
    public void showMessage(String message) {
        // With OneExecutionStateStrategy, a message sent while no view is attached stays recorded
        // until a view receives it.
        apply(new ViewCommand<V>("showMessage", OneExecutionStateStrategy.class) {
            @Override
            public void apply(V view) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public void setProgress(int progress) {
        // AddToEndSingleStrategy keeps only the latest progress: setProgress(30) then
        // setProgress(80) replays just 80 to a view attached later.
        apply(new ViewCommand<V>("setProgress", AddToEndSingleStrategy.class) {
            @Override
            public void apply(V view) {
                view.setProgress(progress);
            }
        });
    }

    protected void apply(ViewCommand<V> command) {
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (V view : views) {
                command.apply(view);
            }
            viewCommands.afterApply(command);
        }
    }
}
