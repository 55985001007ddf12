/*
 * Changes the account phone in two stages. First the new number is accepted only if the phone was
 * marked confirmed, which opens a confirmation screen. Then the entered code sends the change
 * request. A successful response saves the returned account and closes the screen with the new
 * number. Errors reach base handling only for this presenter's request tag.
 */
package presenters;

import org.greenrobot.eventbus.Subscribe;

import app.core.AccountPreferences;
import app.core.FormatUtils;
import app.core.StringUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.NotificationView;

import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ChangePhoneResponseEvent;

public class ChangePhonePresenter extends ErrorHandlingPresenter<NotificationView> {

    private final String changePhoneRequestTag = createRequestTag("REQUEST_CHANGE_PHONE");
    private final String currentPhone;
    private final MedApiClient apiClient;
    private final AccountPreferences accountStore;
    private String newPhone;
    private boolean phoneConfirmed;
    private String confirmationCode;

    public ChangePhonePresenter(String currentPhone, MedApiClient apiClient,
                                AccountPreferences accountStore) {
        this.currentPhone = currentPhone;
        this.apiClient = apiClient;
        this.accountStore = accountStore;
    }

    /**
     * Shows the loader before the request; it is hidden only in the response handler or by error
     * handling.
     */
    private void requestPhoneChange(String phone, String code) {
        getViewState().showLoader();
        apiClient.changePhone(changePhoneRequestTag, FormatUtils.formatInn(phone), code);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // A blank or missing current phone switches the view to its "no phone" state.
        if (StringUtils.isNotBlank(currentPhone)) {
            getViewState().setStateHasCurrentPhone(FormatUtils.formatPhoneNumber(currentPhone));
        } else {
            getViewState().setStateNoCurrentPhone();
        }
    }

    @Subscribe
    public void onEvent(ChangePhoneResponseEvent event) {
        getViewState().handleRetry();
        getViewState().hideLoader();
        accountStore.saveAccount(event.getResponse().getData().getAccount());
        getViewState().closeScreenWithResult(newPhone);
    }

    @Override
    protected boolean shouldHandleTag(String requestTag) {
        return requestTag.equals(changePhoneRequestTag);
    }

    /**
     * Must be called before onNewPhoneEntered, which reads this flag.
     */
    public void setPhoneConfirmed(boolean isPhoneConfirmed) {
        phoneConfirmed = isPhoneConfirmed;
    }

    public void onConfirmationCodeEntered(String code) {
        confirmationCode = code;
        // Uses the newPhone stored by onNewPhoneEntered; the code is kept so that a retry can
        // resend it.
        requestPhoneChange(newPhone, code);
    }

    public void retryPhoneChange() {
        // Resends with the last number and code only while the inherited requestTag equals this
        // presenter's change-phone tag.
        if (requestTag.equals(changePhoneRequestTag)) {
            requestPhoneChange(newPhone, confirmationCode);
        }
    }

    public void onNewPhoneEntered(String phone) {
        newPhone = phone;
        getViewState().removeAllErrors();

        // Without confirmation the entry is rejected with an error state; with it, the number goes
        // on to the confirmation screen.
        if (!phoneConfirmed) {
            getViewState().setStateError();
        } else {
            getViewState().openScreenPhoneConfirmation(FormatUtils.formatInn(phone));
        }
    }
}
