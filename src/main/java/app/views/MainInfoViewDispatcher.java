package app.views;

/**
 * Forwards to every view in b. a.b sees each command first; a.a runs only after all views have run
 * it, and only when b is non-empty.
 */
public class MainInfoViewDispatcher extends s1.a_2<MainInfoView>
        implements MainInfoView {

    @Override
    public void showFragmentMainInfo(int index) {
        // index is passed on unchecked. Any int, including negative values, reaches the views and
        // is replayed as stored.
        ShowFragmentMainInfoCommand command = new ShowFragmentMainInfoCommand(index);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MainInfoView view : this.b) {
                view.showFragmentMainInfo(index);
            }
            a.a(command);
        }
    }

    public class ShowFragmentMainInfoCommand extends s1.b_2<MainInfoView> {

        public final int index;

        ShowFragmentMainInfoCommand(int index) {
            super("showFragmentMainInfo", t1.a_2.class);
            this.index = index;
        }

        @Override
        public void a(MainInfoView view) {
            view.showFragmentMainInfo(index);
        }
    }

    @Override
    public void showFragmentAnalysisSecondaryInfoList(int index) {
        // Same index handling as showFragmentMainInfo: no range check, and the value is captured
        // for replay.
        ShowFragmentAnalysisSecondaryInfoListCommand command =
                new ShowFragmentAnalysisSecondaryInfoListCommand(index);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MainInfoView mainInfoView : this.b) {
                mainInfoView.showFragmentAnalysisSecondaryInfoList(index);
            }
            a.a(command);
        }
    }

    public class ShowFragmentAnalysisSecondaryInfoListCommand extends s1.b_2<MainInfoView> {

        public final int index;

        ShowFragmentAnalysisSecondaryInfoListCommand(int index) {
            super("showFragmentAnalysisSecondaryInfoList", t1.a_2.class);
            this.index = index;
        }

        @Override
        public void a(MainInfoView view) {
            view.showFragmentAnalysisSecondaryInfoList(index);
        }
    }

    @Override
    public void hideMainInfoContainer() {
        // Carries no argument, so replaying it always repeats the same hide call.
        HideMainInfoContainerCommand command = new HideMainInfoContainerCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (MainInfoView mainInfoView : b) {
                mainInfoView.hideMainInfoContainer();
            }
            a.a(command);
        }
    }

    public class HideMainInfoContainerCommand extends s1.b_2<MainInfoView> {

        HideMainInfoContainerCommand() {
            super("hideMainInfoContainer", t1.a_2.class);
        }

        @Override
        public void a(MainInfoView view) {
            view.hideMainInfoContainer();
        }
    }
}
