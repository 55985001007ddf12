package app.views;

/**
 * Implements StatusView by wrapping each call in a command. Every override makes the command,
 * passes it to this.a.b, then calls each view in this.b and passes it to this.a.a only if this.b
 * held at least one view.
 */
public class StatusDispatcher extends s1.a_2<StatusView> implements StatusView {
    @Override
    public void showErrorLastName() {
        // Each field error, such as last name, first name, patronymic and phone, has its own
        // command without arguments.
        ShowLastNameErrorCommand showLastNameErrorCommand = new ShowLastNameErrorCommand();
        this.a.b(showLastNameErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            // If a view throws, the loop stops, and the later views and this.a.a are skipped.
            for (StatusView view : this.b) {
                view.showErrorLastName();
            }
            // Skipped when this.b is null or empty, though this.a.b has already received the
            // command.
            this.a.a(showLastNameErrorCommand);
        }
    }

    @Override
    public void handleNoConnectionEvent(String message) {
        HandleNoConnectionCommand handleNoConnectionCommand = new HandleNoConnectionCommand(message);
        this.a.b(handleNoConnectionCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.handleNoConnectionEvent(message);
            }
            this.a.a(handleNoConnectionCommand);
        }
    }

    @Override
    public void handleRequestErrorEvent(String error) {
        HandleRequestErrorCommand handleRequestErrorCommand = new HandleRequestErrorCommand(error);
        this.a.b(handleRequestErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.handleRequestErrorEvent(error);
            }
            this.a.a(handleRequestErrorCommand);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryCommand handleRetryCommand = new HandleRetryCommand();
        this.a.b(handleRetryCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.handleRetry();
            }
            this.a.a(handleRetryCommand);
        }
    }

    @Override
    public void closeScreenWithResult() {
        // Closing the screen uses t1.a_2 here, unlike the screen-opening command, which uses
        // t1.c_2.
        CloseWithResultCommand closeWithResultCommand = new CloseWithResultCommand();
        this.a.b(closeWithResultCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.closeScreenWithResult();
            }
            this.a.a(closeWithResultCommand);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.a.b(showLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.showLoader();
            }
            this.a.a(showLoaderCommand);
        }
    }

    @Override
    public void showErrorPatronymic() {
        ShowPatronymicErrorCommand showPatronymicErrorCommand = new ShowPatronymicErrorCommand();
        this.a.b(showPatronymicErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.showErrorPatronymic();
            }
            this.a.a(showPatronymicErrorCommand);
        }
    }

    @Override
    public void showMessageDownloadCompleted(long downloadId) {
        // downloadId is kept as a long and passed unchanged, so a replay reports the same
        // download.
        ShowDownloadCompletedCommand showDownloadCompletedCommand = new ShowDownloadCompletedCommand(downloadId);
        this.a.b(showDownloadCompletedCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.showMessageDownloadCompleted(downloadId);
            }
            this.a.a(showDownloadCompletedCommand);
        }
    }

    @Override
    public void openScreenPhoneConfirmation(String phone) {
        // The phone string is stored as given, with no formatting or null check here.
        OpenPhoneConfirmationCommand openPhoneConfirmationCommand = new OpenPhoneConfirmationCommand(phone);
        this.a.b(openPhoneConfirmationCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.openScreenPhoneConfirmation(phone);
            }
            this.a.a(openPhoneConfirmationCommand);
        }
    }

    @Override
    public void hideAllErrors() {
        // Clears the errors in a single call; there is no separate command per field.
        HideAllErrorsCommand hideAllErrorsCommand = new HideAllErrorsCommand();
        this.a.b(hideAllErrorsCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.hideAllErrors();
            }
            this.a.a(hideAllErrorsCommand);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.a.b(hideLoaderCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.hideLoader();
            }
            this.a.a(hideLoaderCommand);
        }
    }

    @Override
    public void showErrorFirstName() {
        ShowFirstNameErrorCommand showFirstNameErrorCommand = new ShowFirstNameErrorCommand();
        this.a.b(showFirstNameErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.showErrorFirstName();
            }
            this.a.a(showFirstNameErrorCommand);
        }
    }

    @Override
    public void showErrorPhoneNumber() {
        ShowPhoneNumberErrorCommand showPhoneNumberErrorCommand = new ShowPhoneNumberErrorCommand();
        this.a.b(showPhoneNumberErrorCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (StatusView view : this.b) {
                view.showErrorPhoneNumber();
            }
            this.a.a(showPhoneNumberErrorCommand);
        }
    }

    public class ShowLastNameErrorCommand extends s1.b_2<StatusView> {
        ShowLastNameErrorCommand() {
            super("showErrorLastName", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showErrorLastName();
        }
    }

    public class ShowPhoneNumberErrorCommand extends s1.b_2<StatusView> {
        ShowPhoneNumberErrorCommand() {
            super("showErrorPhoneNumber", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showErrorPhoneNumber();
        }
    }

    public class ShowPatronymicErrorCommand extends s1.b_2<StatusView> {
        ShowPatronymicErrorCommand() {
            super("showErrorPatronymic", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showErrorPatronymic();
        }
    }

    public class ShowLoaderCommand extends s1.b_2<StatusView> {
        ShowLoaderCommand() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showLoader();
        }
    }

    public class HandleRequestErrorCommand extends s1.b_2<StatusView> {
        public final String error;

        HandleRequestErrorCommand(String error) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.error = error;
        }

        @Override
        public void a(StatusView statusView) {
            statusView.handleRequestErrorEvent(this.error);
        }
    }

    public class ShowFirstNameErrorCommand extends s1.b_2<StatusView> {
        ShowFirstNameErrorCommand() {
            super("showErrorFirstName", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showErrorFirstName();
        }
    }

    /**
     * Has no arguments, so every replay calls closeScreenWithResult the same way.
     */
    public class CloseWithResultCommand extends s1.b_2<StatusView> {
        CloseWithResultCommand() {
            super("closeScreenWithResult", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.closeScreenWithResult();
        }
    }

    /**
     * Uses t1.c_2, as does OpenPhoneConfirmationCommand. Every other StatusDispatcher command uses
     * t1.a_2.
     */
    public class ShowDownloadCompletedCommand extends s1.b_2<StatusView> {
        public final long downloadId;

        /**
         * The long id is copied into a final field at construction.
         */
        ShowDownloadCompletedCommand(long downloadId) {
            super("showMessageDownloadCompleted", t1.c_2.class);
            this.downloadId = downloadId;
        }

        @Override
        public void a(StatusView statusView) {
            statusView.showMessageDownloadCompleted(this.downloadId);
        }
    }

    public class HideAllErrorsCommand extends s1.b_2<StatusView> {
        HideAllErrorsCommand() {
            super("hideAllErrors", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.hideAllErrors();
        }
    }

    public class HandleRetryCommand extends s1.b_2<StatusView> {
        HandleRetryCommand() {
            super("handleRetry", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.handleRetry();
        }
    }

    /**
     * Uses t1.c_2. The stored phone is the value passed to openScreenPhoneConfirmation.
     */
    public class OpenPhoneConfirmationCommand extends s1.b_2<StatusView> {
        public final String phone;

        OpenPhoneConfirmationCommand(String phone) {
            super("openScreenPhoneConfirmation", t1.c_2.class);
            this.phone = phone;
        }

        @Override
        public void a(StatusView statusView) {
            statusView.openScreenPhoneConfirmation(this.phone);
        }
    }

    public class HideLoaderCommand extends s1.b_2<StatusView> {
        HideLoaderCommand() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(StatusView statusView) {
            statusView.hideLoader();
        }
    }

    /**
     * The name string must match handleNoConnectionEvent. Rename both together.
     */
    public class HandleNoConnectionCommand extends s1.b_2<StatusView> {
        public final String message;

        HandleNoConnectionCommand(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(StatusView statusView) {
            statusView.handleNoConnectionEvent(this.message);
        }
    }
}
