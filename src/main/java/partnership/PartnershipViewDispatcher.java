/*
 * Records each PartnershipView call as a Moxy ViewCommand and passes it on to the attached views.
 * Every method builds a command and hands it to viewCommands.beforeApply. It returns early when no
 * view is attached; otherwise it calls the same method on each view and then hands the command to
 * viewCommands.afterApply. Each nested command class stores the call's argument and, in apply,
 * calls the matching view method, so viewCommands can reapply stored commands to a view later. The
 * strategy class given to each command decides how viewCommands keeps it.
 */
package partnership;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Turns every PartnershipView call into a command object and forwards the call to each view in
 * views.
 */
public class PartnershipViewDispatcher extends MvpViewState<PartnershipView> implements PartnershipView {
    @Override
    public void showTelvaTixScreen() {
        ShowTelvaTixScreenCommand command = new ShowTelvaTixScreenCommand();
        // The command goes to viewCommands.beforeApply before the empty check, so it is handed over even when no
        // view is attached. viewCommands.afterApply runs only after the views have received the call.
        this.viewCommands.beforeApply(command);
        if (null == this.views || views.isEmpty()) {
            return;
        }

        // views holds the currently attached views, so a screen shown in more than one place gets
        // the call on each one.
        for (PartnershipView view : this.views) {
            view.showTelvaTixScreen();
        }

        // afterApply lets the command's strategy decide whether the command stays stored now that
        // the views have it; a one-execution command is dropped here, so it is not replayed on
        // re-attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setPreviousButtonVisible(boolean visible) {
        SetPreviousButtonVisibleCommand command = new SetPreviousButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (null == this.views || views.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.views) {
            view.setPreviousButtonVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (null == this.views || views.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCurrentPage(int page) {
        // The page number is captured in the command, so, for example, setCurrentPage(2) with no
        // view attached still leaves a command holding 2 for the next view.
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        this.viewCommands.beforeApply(command);
        if (null == this.views || views.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.views) {
            view.setCurrentPage(page);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setNextButtonVisible(boolean visible) {
        SetNextButtonVisibleCommand command = new SetNextButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (null == this.views || views.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.views) {
            view.setNextButtonVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The string passed to super matches the method the command replays. Argumentless commands
     * here pass OneExecutionStateStrategy, while those carrying a value pass AddToEndSingleStrategy.
     */
    public class ShowTelvaTixScreenCommand extends ViewCommand<PartnershipView> {
        ShowTelvaTixScreenCommand() {
            super("showTelvaTixScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnershipView mvpView) {
            mvpView.showTelvaTixScreen();
        }
    }

    public class SetPreviousButtonVisibleCommand extends ViewCommand<PartnershipView> {
        /**
         * Value that apply passes to the view; being final, a stored command always replays
         * exactly the visibility it recorded.
         */
        public final boolean visible;

        SetPreviousButtonVisibleCommand(boolean visible) {
            super("setPreviousButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PartnershipView mvpView) {
            mvpView.setPreviousButtonVisible(this.visible);
        }
    }

    public class CloseScreenCommand extends ViewCommand<PartnershipView> {
        CloseScreenCommand() {
            // With OneExecutionStateStrategy the close is delivered once and is not replayed when
            // a view attaches again later.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnershipView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class SetCurrentPageCommand extends ViewCommand<PartnershipView> {
        public final int page;

        SetCurrentPageCommand(int page) {
            // AddToEndSingleStrategy keeps only the latest command of this type, so after
            // setCurrentPage(1) then setCurrentPage(3), a view attached later receives only page
            // 3.
            super("setCurrentPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(PartnershipView mvpView) {
            mvpView.setCurrentPage(this.page);
        }
    }

    public class SetNextButtonVisibleCommand extends ViewCommand<PartnershipView> {
        public final boolean visible;

        SetNextButtonVisibleCommand(boolean visible) {
            // Same strategy as the previous-button command, but the command type differs, so the
            // latest next-button and previous-button states are stored side by side.
            super("setNextButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PartnershipView mvpView) {
            mvpView.setNextButtonVisible(this.visible);
        }
    }
}
