package app.views;

import java.util.Set;

import ru.torlenia.models.Account;

/**
 * Same order as the other dispatchers: a.b, then each view in b, then a.a only when b is non-null
 * and non-empty. Events tagged "openScreen..." and "showMessage" pass t1.c_2; the rest pass
 * t1.a_2.
 */
public class ProfileDispatcher extends s1.a_2<AccountView> implements AccountView {

    @Override
    public void showPasswordChanged() {
        // showPasswordChanged is recorded as "openScreenProfileEdit" with t1.c_2, and replaying
        // that event calls showPasswordChanged again.
        ProfileOpenEditEvent event = new ProfileOpenEditEvent();
        a.b(event);

        // b is read once, so the check and the loop use the same set.
        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showPasswordChanged();
            }
            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        ProfileShowLoaderEvent event = new ProfileShowLoaderEvent();
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        ProfileHideLoaderEvent event = new ProfileHideLoaderEvent();
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.hideLoader();
            }
            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        ProfileHandleRequestErrorEvent event = new ProfileHandleRequestErrorEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.handleRequestError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showEmailError(String message) {
        // showEmailError is recorded as "openScreenEmailConfirm" with t1.c_2; the message is
        // passed back unchanged, null included.
        ProfileOpenEmailConfirmEvent event = new ProfileOpenEmailConfirmEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showEmailError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showAccount(Account account) {
        // account is stored by reference, so later changes to the same Account object are seen
        // when the event is replayed.
        ProfileShowInfoEvent event = new ProfileShowInfoEvent(account);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccount(account);
            }
            a.a(event);
        }
    }

    @Override
    public void handleNoConnection(String message) {
        ProfileHandleNoConnectionEvent event = new ProfileHandleNoConnectionEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.handleNoConnection(message);
            }
            a.a(event);
        }
    }

    @Override
    public void setProgress(int message) {
        // The int argument is stored in ProfileShowMessageEvent.message under the tag
        // "showMessage" with t1.c_2. For example, setProgress(40) is replayed as setProgress(40);
        // as a primitive, the value cannot be null and later changes by the caller do not affect
        // it.
        ProfileShowMessageEvent event = new ProfileShowMessageEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.setProgress(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showPhoneError(String message) {
        // showPhoneError is recorded as "openScreenEmailEdit" with t1.c_2.
        ProfileOpenEmailEditEvent event = new ProfileOpenEmailEditEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showPhoneError(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showAccountSaved() {
        // showAccountSaved is recorded as "updateMenu" with t1.a_2.
        ProfileUpdateMenuEvent event = new ProfileUpdateMenuEvent();
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccountSaved();
            }
            a.a(event);
        }
    }

    @Override
    public void showAccountEmpty() {
        // showAccountEmpty is recorded as "openScreenInitial" with t1.c_2.
        ProfileOpenInitialEvent event = new ProfileOpenInitialEvent();
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccountEmpty();
            }
            a.a(event);
        }
    }

    @Override
    public void showAccountName(String message) {
        // showAccountName is recorded as "openScreenEditPhone" with t1.c_2.
        ProfileOpenEditPhoneEvent event = new ProfileOpenEditPhoneEvent(message);
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccountName(message);
            }
            a.a(event);
        }
    }

    @Override
    public void showAccountLoading() {
        // showAccountLoading is recorded as "showRemovalDialog" with t1.a_2.
        ProfileShowRemovalDialogEvent event = new ProfileShowRemovalDialogEvent();
        a.b(event);

        Set<AccountView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AccountView view : views) {
                view.showAccountLoading();
            }
            a.a(event);
        }
    }


    /**
     * A non-static inner class with a package-private constructor, so events are created only
     * inside app.views, and each one keeps a reference to its dispatcher.
     */
    public class ProfileShowInfoEvent extends s1.b_2<AccountView> {

        public final Account account;

        ProfileShowInfoEvent(Account account) {
            super("showProfileInfo", t1.a_2.class);
            this.account = account;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showAccount(account);
        }
    }

    public class ProfileUpdateMenuEvent extends s1.b_2<AccountView> {

        ProfileUpdateMenuEvent() {
            super("updateMenu", t1.a_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showAccountSaved();
        }
    }

    public class ProfileOpenEmailConfirmEvent extends s1.b_2<AccountView> {

        public final String message;

        ProfileOpenEmailConfirmEvent(String message) {
            super("openScreenEmailConfirm", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showEmailError(message);
        }
    }

    public class ProfileOpenEditEvent extends s1.b_2<AccountView> {

        ProfileOpenEditEvent() {
            super("openScreenProfileEdit", t1.c_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showPasswordChanged();
        }
    }

    public class ProfileOpenInitialEvent extends s1.b_2<AccountView> {

        ProfileOpenInitialEvent() {
            super("openScreenInitial", t1.c_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showAccountEmpty();
        }
    }

    public class ProfileHandleNoConnectionEvent extends s1.b_2<AccountView> {

        public final String message;

        ProfileHandleNoConnectionEvent(String message) {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.handleNoConnection(message);
        }
    }

    public class ProfileOpenEmailEditEvent extends s1.b_2<AccountView> {

        public final String message;

        ProfileOpenEmailEditEvent(String message) {
            super("openScreenEmailEdit", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showPhoneError(message);
        }
    }

    public class ProfileHideLoaderEvent extends s1.b_2<AccountView> {

        ProfileHideLoaderEvent() {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class ProfileOpenEditPhoneEvent extends s1.b_2<AccountView> {

        public final String message;

        ProfileOpenEditPhoneEvent(String message) {
            super("openScreenEditPhone", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showAccountName(message);
        }
    }

    public class ProfileShowRemovalDialogEvent extends s1.b_2<AccountView> {

        ProfileShowRemovalDialogEvent() {
            super("showRemovalDialog", t1.a_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showAccountLoading();
        }
    }

    public class ProfileShowLoaderEvent extends s1.b_2<AccountView> {

        ProfileShowLoaderEvent() {
            super("showLoader", t1.a_2.class);
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.showLoader();
        }
    }

    public class ProfileHandleRequestErrorEvent extends s1.b_2<AccountView> {

        public final String message;

        ProfileHandleRequestErrorEvent(String message) {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.handleRequestError(message);
        }
    }

    public class ProfileShowMessageEvent extends s1.b_2<AccountView> {

        public final int message;

        ProfileShowMessageEvent(int message) {
            super("showMessage", t1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AccountView mvpView) {
            mvpView.setProgress(message);
        }
    }
}
