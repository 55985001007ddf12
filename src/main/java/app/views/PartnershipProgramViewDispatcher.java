package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;

/**
 * Forwards each PartnershipProgramView4 call to every view in b and records it as a command whose
 * a(view) repeats the call with the captured argument. Every method below uses the same order.
 */
public class PartnershipProgramViewDispatcher
        extends s1.a_2<PartnershipProgramView4>
        implements PartnershipProgramView4 {

    @Override
    public void handleNoConnection(String str) {
        HandleNoConnectionEventCommand handleNoConnectionEventCommand =
                new HandleNoConnectionEventCommand(str);
        // a.b receives the command before any view runs, even with no view attached. a.a runs only
        // after all attached views have handled the call, and is skipped when b is null or empty.
        a.b(handleNoConnectionEventCommand);
        if (this.b != null && !this.b.isEmpty()) {
            // If a view throws, the loop stops, later views miss the call, and a.a is never
            // reached for this command.
            for (PartnershipProgramView4 handleNoConnection : this.b) {
                handleNoConnection.handleNoConnection(str);
            }
            a.a(handleNoConnectionEventCommand);
        }

    }

    @Override
    public void setSubtitleVisible(boolean visible) {
        SetSubtitleVisibleCommand setSubtitleVisibleCommand =
                new SetSubtitleVisibleCommand(visible);
        a.b(setSubtitleVisibleCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 setSubtitleVisible : this.b) {
                setSubtitleVisible.setSubtitleVisible(visible);
            }
            a.a(setSubtitleVisibleCommand);
        }

    }

    @Override
    public void handleRequestError(String str) {
        HandleRequestErrorEventCommand handleRequestErrorEventCommand =
                new HandleRequestErrorEventCommand(str);
        a.b(handleRequestErrorEventCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 handleRequestError : this.b) {
                handleRequestError.handleRequestError(str);
            }
            a.a(handleRequestErrorEventCommand);
        }

    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand =
                new HandleRetryCommand();
        a.b(handleRetryCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 handleRetry : this.b) {
                handleRetry.handleRetry();
            }
            a.a(handleRetryCommand);
        }

    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand =
                new ShowLoaderCommand();
        a.b(showLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 showLoader : this.b) {
                showLoader.showLoader();
            }
            a.a(showLoaderCommand);
        }

    }

    /**
     * The parameter is named visible but is passed through as the enabled flag of
     * setSendButtonEnabled.
     */
    @Override
    public void setSendButtonEnabled(boolean visible) {
        SetSendButtonEnabledCommand setSendButtonEnabledCommand =
                new SetSendButtonEnabledCommand(visible);
        a.b(setSendButtonEnabledCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 setSendButtonEnabled : this.b) {
                setSendButtonEnabled.setSendButtonEnabled(visible);
            }
            a.a(setSendButtonEnabledCommand);
        }

    }

    /**
     * The same program object goes to the views and into the command; no copy is taken.
     */
    @Override
    public void setTitle(PartnershipProgram program) {
        SetTitleCommand setTitleCommand =
                new SetTitleCommand(program);
        a.b(setTitleCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 setTitle : this.b) {
                setTitle.setTitle(program);
            }
            a.a(setTitleCommand);
        }

    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand =
                new ShowMessageCommand(str);
        a.b(showMessageCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 showMessage : this.b) {
                showMessage.showMessage(str);
            }
            a.a(showMessageCommand);
        }

    }

    @Override
    public void showAgreements(List<ListItem2<PartnershipProgramRequestAgreement>> list) {
        // The same list reference goes to the views and into the command, so changes made to it
        // afterwards are seen when the command is replayed.
        ShowAgreementsCommand showAgreementsCommand =
                new ShowAgreementsCommand(list);
        a.b(showAgreementsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 showAgreements : this.b) {
                showAgreements.showAgreements(list);
            }
            a.a(showAgreementsCommand);
        }

    }

    @Override
    public void setWarningVisible(boolean visible) {
        SetWarningVisibleCommand setWarningVisibleCommand =
                new SetWarningVisibleCommand(visible);
        a.b(setWarningVisibleCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 setWarningVisible : this.b) {
                setWarningVisible.setWarningVisible(visible);
            }
            a.a(setWarningVisibleCommand);
        }

    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand =
                new HideLoaderCommand();
        a.b(hideLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 hideLoader : this.b) {
                hideLoader.hideLoader();
            }
            a.a(hideLoaderCommand);
        }

    }

    @Override
    public void closeScreenWithResult(String str) {
        CloseScreenWithResultCommand closeScreenWithResultCommand =
                new CloseScreenWithResultCommand(str);
        a.b(closeScreenWithResultCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (PartnershipProgramView4 closeScreenWithResult : this.b) {
                closeScreenWithResult.closeScreenWithResult(str);
            }
            a.a(closeScreenWithResultCommand);
        }

    }

    /**
     * Command classes are inner, not static, so each holds a reference to the dispatcher that made
     * it. Every field is final and set once in the constructor.
     */
    public class SetWarningVisibleCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final boolean visible;

        SetWarningVisibleCommand(boolean z) {
            super("setWarningVisible", t1.a_2.class);
            this.visible = z;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.setWarningVisible(this.visible);
        }
    }

    public class ShowMessageCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final String message;

        ShowMessageCommand(String str) {
            // Unlike every other command in this class, this one passes t1.c_2 rather than t1.a_2.
            // Changing that changes what s1.b_2 receives for showMessage.
            super("showMessage", t1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.showMessage(this.message);
        }
    }

    public class CloseScreenWithResultCommand
            extends s1.b_2<PartnershipProgramView4> {

        /**
         * The field is named message but carries the result string handed to closeScreenWithResult
         * on replay.
         */
        public final String message;

        CloseScreenWithResultCommand(String str) {
            super("closeScreenWithResult", t1.a_2.class);
            this.message = str;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.closeScreenWithResult(this.message);
        }
    }

    public class SetTitleCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final PartnershipProgram program;

        SetTitleCommand(PartnershipProgram program) {
            super("setTitle", t1.a_2.class);
            this.program = program;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.setTitle(this.program);
        }
    }

    public class ShowAgreementsCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final List<ListItem2<PartnershipProgramRequestAgreement>> agreements;

        ShowAgreementsCommand(List<ListItem2<PartnershipProgramRequestAgreement>> list) {
            super("showAgreements", t1.a_2.class);
            // Stored as passed; a null list reaches the views and is replayed as null.
            this.agreements = list;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.showAgreements(this.agreements);
        }
    }

    public class SetSendButtonEnabledCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final boolean enabled;

        SetSendButtonEnabledCommand(boolean z) {
            super("setSendButtonEnabled", t1.a_2.class);
            this.enabled = z;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.setSendButtonEnabled(this.enabled);
        }
    }

    public class SetSubtitleVisibleCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final boolean visible;

        SetSubtitleVisibleCommand(boolean z) {
            super("setSubtitleVisible", t1.a_2.class);
            this.visible = z;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.setSubtitleVisible(this.visible);
        }
    }

    public class ShowLoaderCommand
            extends s1.b_2<PartnershipProgramView4> {

        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.showLoader();
        }
    }

    public class HideLoaderCommand
            extends s1.b_2<PartnershipProgramView4> {

        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.hideLoader();
        }
    }

    public class HandleNoConnectionEventCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final String text;

        HandleNoConnectionEventCommand(String str) {
            // The tag is handleNoConnectionEvent while the view method is handleNoConnection.
            // Renaming the method does not change this string.
            super("handleNoConnectionEvent", t1.a_2.class);
            this.text = str;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.handleNoConnection(this.text);
        }
    }

    public class HandleRequestErrorEventCommand
            extends s1.b_2<PartnershipProgramView4> {

        public final String text;

        HandleRequestErrorEventCommand(String str) {
            // Tag handleRequestErrorEvent differs from the method name handleRequestError in the
            // same way.
            super("handleRequestErrorEvent", t1.a_2.class);
            this.text = str;
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.handleRequestError(this.text);
        }
    }

    public class HandleRetryCommand extends s1.b_2<PartnershipProgramView4> {

        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(PartnershipProgramView4 view) {
            view.handleRetry();
        }
    }
}
