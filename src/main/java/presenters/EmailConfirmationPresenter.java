/*
 * Shows the stored account right away, then fetches a fresh one and stores and re-shows it. It
 * also handles account deletion, logout and resending of the email confirmation. A single
 * AccountResponseEvent handler tells the get-account and delete-account replies apart by request
 * tag. Errors from other tags are ignored.
 */
package presenters;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.Account;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.ResendEmailConfirmationResponseEvent;

import app.core.AccountPreferences;
import app.ui.base.ErrorHandlingPresenter;
import app.views.AccountView;

public class EmailConfirmationPresenter extends ErrorHandlingPresenter<AccountView> {

    /**
     * The three tags let the shared event and error handlers recognise which request a reply
     * belongs to.
     */
    private final String resendConfirmationRequestTag = createRequestTag("REQUEST_RESEND_EMAIl_CONFIRMATION");
    private final String accountRequestTag = createRequestTag("request_get_account");
    private final String deleteAccountRequestTag = createRequestTag("request_delete_account");
    private final MedApiClient apiClient;
    private final AccountPreferences accountStore;

    public EmailConfirmationPresenter(MedApiClient apiClient, AccountPreferences accountStore) {
        this.apiClient = apiClient;
        this.accountStore = accountStore;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoader();
        // Shows the cached account before the network reply, so the screen is filled while the
        // loader runs.
        refreshProfileView();
        apiClient.getAccount(accountRequestTag);
    }

    private void refreshProfileView() {
        getViewState().showAccount(accountStore.getAccount());
    }

    @Subscribe
    public void onEvent(AccountResponseEvent event) {
        // A get-account reply saves the account and then refreshes the menu and profile from the
        // store.
        if (event.getRequestTag().equals(accountRequestTag)) {
            getViewState().hideLoader();
            final Account account = event.getResponse().getData().getAccount();
            accountStore.saveAccount(account);

            getViewState().updateMenu();
            refreshProfileView();

        } else if (event.getRequestTag().equals(deleteAccountRequestTag)) {
            getViewState().hideLoader();
            // Deletion succeeded on the server, so the local session is cleared before going back
            // to the initial screen.
            accountStore.logout();
            getViewState().openScreenInitial();
        }
    }


    @Subscribe
    public void onEvent(ResendEmailConfirmationResponseEvent event) {
        if (event.getRequestTag().equals(resendConfirmationRequestTag)) {
            getViewState().hideLoader();
            // The email shown comes from the store, so it is the one last saved.
            getViewState().openScreenEmailConfirm(accountStore.getAccountEmail());
        }
    }

    public void onAccountRefreshed(String userAgreementUrl) {
        refreshProfileView();
    }

    public void showAccountDeleted() {
        getViewState().showRemovalDialog();
    }

    /**
     * Удаляет аккаунт на сервере.
     */
    public void deleteAccount() {
        getViewState().showLoader();
        apiClient.deleteAccount(deleteAccountRequestTag);
    }

    public void onProfileUpdated() {
        refreshProfileView();
        getViewState().setProgress(R.string.fragment_profile_success_update_message);
    }

    public void showPhone() {
        getViewState().openScreenEditPhone(accountStore.getAccount().getPhone());
    }

    public void showEmail() {
        String email = accountStore.getAccount().getEmail();
        getViewState().openScreenEmailEdit(email);
    }

    public void logoutAccount() {
        accountStore.logout();
        getViewState().openScreenInitial();


    }

    /**
     * Only get-account, resend-confirmation and delete-account errors reach the base handling.
     * Errors with any other tag are not passed on.
     */
    @Override
    public void onEvent(ErrorResponseEvent event) {
        final String requestTag = event.getRequestTag();

        if (requestTag.equals(accountRequestTag) || requestTag.equals(resendConfirmationRequestTag)
                || requestTag.equals(deleteAccountRequestTag)) {
            super.onEvent(event);
        }
    }


    /**
     * The reply is handled in the ResendEmailConfirmationResponseEvent handler, which opens the
     * confirm-email screen.
     */
    public void resendEmailConfirmation() {
        getViewState().showLoader();

        apiClient.resendEmailConfirmation(resendConfirmationRequestTag);
    }

    public void showEmailConfirmationSent() {
        getViewState().openScreenProfileEdit();
    }

    public void onEmailConfirmed() {
        refreshProfileView();
        getViewState().setProgress(R.string.email_confirmed_message);
    }
}
