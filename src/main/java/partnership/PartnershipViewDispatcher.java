package partnership;

/**
 * Turns every PartnershipView call into a command object and forwards the call to each view in
 * this.b.
 */
public class PartnershipViewDispatcher extends g2.a_2<PartnershipView> implements PartnershipView {
    @Override
    public void showTelvaTixScreen() {
        ShowTelvaTixScreenCommand command = new ShowTelvaTixScreenCommand();
        // The command goes to this.a.b before the empty check, so it is handed over even when no
        // view is attached. this.a.a runs only after the views have received the call.
        this.a.b(command);
        if (null == this.b || b.isEmpty()) {
            return;
        }

        // Views get a direct method call, not the command's a method.
        for (PartnershipView view : this.b) {
            view.showTelvaTixScreen();
        }

        this.a.a(command);
    }

    @Override
    public void setPreviousButtonVisible(boolean visible) {
        SetPreviousButtonVisibleCommand command = new SetPreviousButtonVisibleCommand(visible);
        this.a.b(command);
        if (null == this.b || b.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.b) {
            view.setPreviousButtonVisible(visible);
        }

        this.a.a(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        this.a.b(command);
        if (null == this.b || b.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.b) {
            view.closeScreen();
        }

        this.a.a(command);
    }

    @Override
    public void setCurrentPage(int page) {
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        this.a.b(command);
        if (null == this.b || b.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.b) {
            view.setCurrentPage(page);
        }

        this.a.a(command);
    }

    @Override
    public void setNextButtonVisible(boolean visible) {
        SetNextButtonVisibleCommand command = new SetNextButtonVisibleCommand(visible);
        this.a.b(command);
        if (null == this.b || b.isEmpty()) {
            return;
        }

        for (PartnershipView view : this.b) {
            view.setNextButtonVisible(visible);
        }

        this.a.a(command);
    }

    /**
     * The string passed to super matches the method the command replays. Argumentless commands
     * here pass h2.c_2, while those carrying a value pass h2.a_2.
     */
    public class ShowTelvaTixScreenCommand extends g2.b_2<PartnershipView> {
        ShowTelvaTixScreenCommand() {
            super("showTelvaTixScreen", h2.c_2.class);
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.showTelvaTixScreen();
        }
    }

    public class SetPreviousButtonVisibleCommand extends g2.b_2<PartnershipView> {
        /**
         * The value captured at creation and passed to the view when a runs.
         */
        public final boolean visible;

        SetPreviousButtonVisibleCommand(boolean visible) {
            super("setPreviousButtonVisible", h2.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setPreviousButtonVisible(this.visible);
        }
    }

    public class CloseScreenCommand extends g2.b_2<PartnershipView> {
        CloseScreenCommand() {
            super("closeScreen", h2.c_2.class);
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class SetCurrentPageCommand extends g2.b_2<PartnershipView> {
        public final int page;

        SetCurrentPageCommand(int page) {
            super("setCurrentPage", h2.a_2.class);
            this.page = page;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setCurrentPage(this.page);
        }
    }

    public class SetNextButtonVisibleCommand extends g2.b_2<PartnershipView> {
        public final boolean visible;

        SetNextButtonVisibleCommand(boolean visible) {
            super("setNextButtonVisible", h2.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setNextButtonVisible(this.visible);
        }
    }
}
