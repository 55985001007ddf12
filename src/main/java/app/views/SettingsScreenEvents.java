/*
 * Acts as a Moxy view state for DocumentSignView. Dialog, subtitle, button-state and
 * screen-opening calls each become a ViewCommand that is registered with viewCommands and
 * forwarded to the attached views. Each command's apply() reruns the same view method for views
 * that attach later. The theme dialog and contact-screen commands use OneExecutionStateStrategy,
 * so they are applied once and then dropped. Every other command uses AddToEndSingleStrategy,
 * which keeps one latest instance per class.
 */
package app.views;

import java.io.File;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each DocumentSignView method is wrapped in an event. The event goes to viewCommands.beforeApply first, then each view
 * in views is called, and viewCommands.afterApply runs only when views held views.
 */
public class SettingsScreenEvents extends MessageViewState<DocumentSignView> implements DocumentSignView {

    @Override
    public void dismissDeleteVidalDialog() {
        // Show, dismiss and cancel of the delete dialog are three separate classes, so one of each
        // can be stored. After show and then dismiss, a reattached view replays show first and
        // dismiss second.
        DismissDeleteVidalDialogEvent event = new DismissDeleteVidalDialogEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.dismissDeleteVidalDialog();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setDeleteVidalDbSubtitle(String text) {
        // Each new subtitle replaces the stored one. After "a" and then "b", only "b" is replayed.
        SetDeleteVidalDbSubtitleEvent event = new SetDeleteVidalDbSubtitleEvent(text);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.setDeleteVidalDbSubtitle(text);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showDialogDeleteVidalDb() {
        ShowDeleteVidalDbEvent event = new ShowDeleteVidalDbEvent();
        viewCommands.beforeApply(event);
        // The show command stays stored after it runs, so a view attaching later reopens the
        // dialog unless a dismiss or cancel command follows it in viewCommands.
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.showDialogDeleteVidalDb();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void cancelDeleteVidalDialog() {
        // Cancel is a different class from dismiss, so storing one does not remove the other. Both
        // replay in the order they were last called.
        CancelDeleteVidalDialogEvent event = new CancelDeleteVidalDialogEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.cancelDeleteVidalDialog();
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The int (a title resource id) is stored and replayed unchanged, with no range check. For
     * example, 270 reaches setSelectedThemeSubtitle as 270.
     */
    @Override
    public void setSelectedThemeSubtitle(int rotation) {
        SetSelectedThemeSubtitleEvent event = new SetSelectedThemeSubtitleEvent(rotation);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.setSelectedThemeSubtitle(rotation);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setBtnSendJournalEnabled(boolean enabled) {
        // Calling with true and then false keeps only the false command for replay.
        SetBtnSendJournalEnabledEvent event = new SetBtnSendJournalEnabledEvent(enabled);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.setBtnSendJournalEnabled(enabled);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openDialogAppTheme() {
        // With no view attached, afterApply is skipped and this one-shot command stays queued.
        // When a view attaches, it runs once and is removed.
        OpenAppThemeDialogEvent event = new OpenAppThemeDialogEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.openDialogAppTheme();
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * The parameter is called removeVisible, and it feeds setDeleteVidalDbButtonEnabled directly. The stored
     * boolean is replayed as is.
     */
    @Override
    public void setDeleteVidalDbButtonEnabled(boolean removeVisible) {
        SetDeleteVidalDbButtonEnabledEvent event = new SetDeleteVidalDbButtonEnabledEvent(removeVisible);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.setDeleteVidalDbButtonEnabled(removeVisible);
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * Only the File reference is kept. apply() passes the same object, so whatever the file is at
     * replay time is what the view receives.
     */
    @Override
    public void openScreenContactUs(File file) {
        OpenContactUsEvent event = new OpenContactUsEvent(file);
        viewCommands.beforeApply(event);
        // A null file is forwarded as is. Neither this method nor OpenContactUsEvent checks it.
        if (views != null && !views.isEmpty()) {
            for (DocumentSignView view : views) {
                view.openScreenContactUs(file);
            }
            viewCommands.afterApply(event);
        }
    }

    /**
     * Event tags here are literal strings that do not follow the DocumentSignView method names. To
     * see what a tag replays, read its apply().
     */
    public class ShowDeleteVidalDbEvent extends ViewCommand<DocumentSignView> {

        ShowDeleteVidalDbEvent() {
            // This tag matches the view method name showDialogDeleteVidalDb. Replacement under
            // AddToEndSingleStrategy goes by class, so the tag plays no part in it.
            super("showDialogDeleteVidalDb", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentSignView view) {
            view.showDialogDeleteVidalDb();
        }
    }

    public class OpenContactUsEvent extends ViewCommand<DocumentSignView> {

        public final File file;

        OpenContactUsEvent(File file) {
            // After a view applies this one-shot command, it leaves viewCommands. A view that
            // attaches later does not reopen the contact screen.
            super("openScreenContactUs", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(DocumentSignView view) {
            view.openScreenContactUs(file);
        }
    }

    public class SetDeleteVidalDbSubtitleEvent extends ViewCommand<DocumentSignView> {

        public final String text;

        SetDeleteVidalDbSubtitleEvent(String text) {
            super("setDeleteVidalDbSubtitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(DocumentSignView view) {
            view.setDeleteVidalDbSubtitle(text);
        }
    }

    public class SetDeleteVidalDbButtonEnabledEvent extends ViewCommand<DocumentSignView> {

        /**
         * Holds the boolean given to setDeleteVidalDbButtonEnabled. Each new call evicts the
         * stored instance.
         */
        public final boolean removeVisible;

        SetDeleteVidalDbButtonEnabledEvent(boolean removeVisible) {
            super("setDeleteVidalDbButtonEnabled", AddToEndSingleStrategy.class);
            this.removeVisible = removeVisible;
        }

        @Override
        public void apply(DocumentSignView view) {
            view.setDeleteVidalDbButtonEnabled(removeVisible);
        }
    }

    public class SetBtnSendJournalEnabledEvent extends ViewCommand<DocumentSignView> {

        /**
         * Only the most recent enabled value survives for replay.
         */
        public final boolean enabled;

        SetBtnSendJournalEnabledEvent(boolean enabled) {
            super("setBtnSendJournalEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DocumentSignView view) {
            view.setBtnSendJournalEnabled(enabled);
        }
    }

    public class DismissDeleteVidalDialogEvent extends ViewCommand<DocumentSignView> {

        DismissDeleteVidalDialogEvent() {
            // Carries no data. Its presence in viewCommands alone decides whether a reattached
            // view has dismissDeleteVidalDialog rerun.
            super("dismissDeleteVidalDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentSignView view) {
            view.dismissDeleteVidalDialog();
        }
    }

    public class CancelDeleteVidalDialogEvent extends ViewCommand<DocumentSignView> {

        CancelDeleteVidalDialogEvent() {
            super("cancelDeleteVidalDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentSignView view) {
            view.cancelDeleteVidalDialog();
        }
    }

    public class OpenAppThemeDialogEvent extends ViewCommand<DocumentSignView> {

        OpenAppThemeDialogEvent() {
            // As a one-shot command, the theme dialog opens once per call and is not reopened on
            // later reattaches.
            super("openDialogAppTheme", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentSignView view) {
            view.openDialogAppTheme();
        }
    }

    /**
     * apply() calls setSelectedThemeSubtitle with the stored int.
     */
    public class SetSelectedThemeSubtitleEvent extends ViewCommand<DocumentSignView> {

        /**
         * Holds the int from setSelectedThemeSubtitle. Nothing converts it between storing and
         * replay.
         */
        public final int rotation;

        SetSelectedThemeSubtitleEvent(int rotation) {
            super("setSelectedThemeSubtitle", AddToEndSingleStrategy.class);
            this.rotation = rotation;
        }

        @Override
        public void apply(DocumentSignView view) {
            view.setSelectedThemeSubtitle(rotation);
        }
    }

}
