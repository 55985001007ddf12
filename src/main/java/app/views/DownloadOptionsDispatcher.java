package app.views;

/**
 * View state for {@link DownloadOptionsView}: each call is queued as a command, forwarded to every
 * attached view and, when views are attached, marked as applied.
 */
public class DownloadOptionsDispatcher extends s1.a_2<DownloadOptionsView> implements DownloadOptionsView {
    /**
     * Same order as the other dispatchers: a.b first, then each view in b, then a.a only when b
     * holds at least one view.
     */
    @Override
    public void showDownloadOptions() {
        ShowDownloadOptionsFragmentEvent command = new ShowDownloadOptionsFragmentEvent();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (DownloadOptionsView view : b) {
                view.showDownloadOptions();
            }
            a.a(command);
        }
    }

    /**
     * The key is "showDownloadOptionsFragment", not the method name, and it is built with t1.c_2.
     */
    public class ShowDownloadOptionsFragmentEvent extends s1.b_2<DownloadOptionsView> {
        ShowDownloadOptionsFragmentEvent() {
            super("showDownloadOptionsFragment", t1.c_2.class);
        }

        @Override
        public void a(DownloadOptionsView view) {
            view.showDownloadOptions();
        }
    }
}
