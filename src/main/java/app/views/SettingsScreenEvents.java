package app.views;

import java.io.File;

/**
 * Each DocumentSignView method is wrapped in an event. The event goes to a.b first, then each view
 * in b is called, and a.a runs only when b held views.
 */
public class SettingsScreenEvents extends s1.a_2<DocumentSignView> implements DocumentSignView {

    @Override
    public void hideSignProgress() {
        DismissDeleteVidalDialogEvent event = new DismissDeleteVidalDialogEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.hideSignProgress();
            }
            a.a(event);
        }
    }

    @Override
    public void showSignError(String text) {
        SetDeleteVidalDbSubtitleEvent event = new SetDeleteVidalDbSubtitleEvent(text);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.showSignError(text);
            }
            a.a(event);
        }
    }

    @Override
    public void showSignSuccess() {
        ShowDeleteVidalDbEvent event = new ShowDeleteVidalDbEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.showSignSuccess();
            }
            a.a(event);
        }
    }

    @Override
    public void showSignSkipped() {
        CancelDeleteVidalDialogEvent event = new CancelDeleteVidalDialogEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.showSignSkipped();
            }
            a.a(event);
        }
    }

    /**
     * The rotation int is stored and replayed unchanged, with no range check. For example, 270
     * reaches setRotation as 270.
     */
    @Override
    public void setRotation(int rotation) {
        SetSelectedThemeSubtitleEvent event = new SetSelectedThemeSubtitleEvent(rotation);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.setRotation(rotation);
            }
            a.a(event);
        }
    }

    @Override
    public void setSignEnabled(boolean enabled) {
        SetBtnSendJournalEnabledEvent event = new SetBtnSendJournalEnabledEvent(enabled);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.setSignEnabled(enabled);
            }
            a.a(event);
        }
    }

    @Override
    public void showSignRetry() {
        OpenAppThemeDialogEvent event = new OpenAppThemeDialogEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.showSignRetry();
            }
            a.a(event);
        }
    }

    /**
     * The parameter is called removeVisible, and it feeds setSignVisible directly. The stored
     * boolean is replayed as is.
     */
    @Override
    public void setSignVisible(boolean removeVisible) {
        SetDeleteVidalDbButtonEnabledEvent event = new SetDeleteVidalDbButtonEnabledEvent(removeVisible);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.setSignVisible(removeVisible);
            }
            a.a(event);
        }
    }

    /**
     * Only the File reference is kept. a() passes the same object, so whatever the file is at
     * replay time is what the view receives.
     */
    @Override
    public void openFile(File file) {
        OpenContactUsEvent event = new OpenContactUsEvent(file);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (DocumentSignView view : b) {
                view.openFile(file);
            }
            a.a(event);
        }
    }

    /**
     * Event tags here are literal strings that do not follow the DocumentSignView method names. To
     * see what a tag replays, read its a().
     */
    public class ShowDeleteVidalDbEvent extends s1.b_2<DocumentSignView> {

        ShowDeleteVidalDbEvent() {
            super("showDialogDeleteVidalDb", t1.a_2.class);
        }

        @Override
        public void a(DocumentSignView view) {
            view.showSignSuccess();
        }
    }

    public class OpenContactUsEvent extends s1.b_2<DocumentSignView> {

        public final File file;

        OpenContactUsEvent(File file) {
            super("openScreenContactUs", t1.c_2.class);
            this.file = file;
        }

        @Override
        public void a(DocumentSignView view) {
            view.openFile(file);
        }
    }

    public class SetDeleteVidalDbSubtitleEvent extends s1.b_2<DocumentSignView> {

        public final String text;

        SetDeleteVidalDbSubtitleEvent(String text) {
            super("setDeleteVidalDbSubtitle", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(DocumentSignView view) {
            view.showSignError(text);
        }
    }

    public class SetDeleteVidalDbButtonEnabledEvent extends s1.b_2<DocumentSignView> {

        public final boolean removeVisible;

        SetDeleteVidalDbButtonEnabledEvent(boolean removeVisible) {
            super("setDeleteVidalDbButtonEnabled", t1.a_2.class);
            this.removeVisible = removeVisible;
        }

        @Override
        public void a(DocumentSignView view) {
            view.setSignVisible(removeVisible);
        }
    }

    public class SetBtnSendJournalEnabledEvent extends s1.b_2<DocumentSignView> {

        public final boolean enabled;

        SetBtnSendJournalEnabledEvent(boolean enabled) {
            super("setBtnSendJournalEnabled", t1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(DocumentSignView view) {
            view.setSignEnabled(enabled);
        }
    }

    public class DismissDeleteVidalDialogEvent extends s1.b_2<DocumentSignView> {

        DismissDeleteVidalDialogEvent() {
            super("dismissDeleteVidalDialog", t1.a_2.class);
        }

        @Override
        public void a(DocumentSignView view) {
            view.hideSignProgress();
        }
    }

    public class CancelDeleteVidalDialogEvent extends s1.b_2<DocumentSignView> {

        CancelDeleteVidalDialogEvent() {
            super("cancelDeleteVidalDialog", t1.a_2.class);
        }

        @Override
        public void a(DocumentSignView view) {
            view.showSignSkipped();
        }
    }

    public class OpenAppThemeDialogEvent extends s1.b_2<DocumentSignView> {

        OpenAppThemeDialogEvent() {
            super("openDialogAppTheme", t1.c_2.class);
        }

        @Override
        public void a(DocumentSignView view) {
            view.showSignRetry();
        }
    }

    /**
     * The tag is "setSelectedThemeSubtitle", but a() calls setRotation with the stored int.
     */
    public class SetSelectedThemeSubtitleEvent extends s1.b_2<DocumentSignView> {

        public final int rotation;

        SetSelectedThemeSubtitleEvent(int rotation) {
            super("setSelectedThemeSubtitle", t1.a_2.class);
            this.rotation = rotation;
        }

        @Override
        public void a(DocumentSignView view) {
            view.setRotation(rotation);
        }
    }

}
