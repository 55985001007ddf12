/*
 * Runs the membership contract creation dialog. Each attach fills in the account email and
 * formatted phone from AccountPreferences. A create click shows the loader and sends the tagged
 * create request. On success, the created contract is returned through closeContainerWithResult. A
 * 422 error shows the server message and hides the loader, while other errors go to the inherited
 * handling. Closing and dismissing both lead to the profile screen.
 */
package partnership;

import app.core.AccountPreferences;
import app.ui.base.ErrorHandlingPresenter;
import app.views.PartnershipProgramMembershipContractCreateView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.network.HttpResponseCode;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractCreateEvent;

public class PartnershipProgramMembershipContractCreatePresenter extends ErrorHandlingPresenter<PartnershipProgramMembershipContractCreateView> {
    private final String requestCreate;
    private final TelvaTixApiClient apiClient;
    private final AccountPreferences profileData;

    public PartnershipProgramMembershipContractCreatePresenter(TelvaTixApiClient apiClient, AccountPreferences userAccount) {
        this.requestCreate = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT_CREATE");
        this.apiClient = apiClient;
        this.profileData = userAccount;
    }

    private void createContract() {
        apiClient.createMembershipContract(this.requestCreate);
    }

    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractCreateEvent event) {
        // Reads the contract first, then clears retry and the loader before closing with the
        // contract as the result.
        PartnershipProgramMembershipContract contract = event.getResponse().getData().getPartnershipProgramMembershipContract();
        getViewState().handleRetry();
        getViewState().hideLoader();
        getViewState().closeContainerWithResult(contract);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(this.requestCreate);
    }

    @Override
    public void attachView(PartnershipProgramMembershipContractCreateView view) {
        super.attachView(view);
        String email = profileData.getAccountEmail();
        String phone = profileData.getAccount().getPhoneUiFormatted();
        getViewState().setupAccountInfo(email, phone);
    }

    public void onCreateClicked() {
        this.getViewState().showLoader();
        this.createContract();
    }

    public void closeCreateDialog() {
        this.getViewState().openScreenProfile();
    }

    /**
     * Re-sends only when the last request was the create request; for any other tag it does
     * nothing.
     */
    public void retryCreate() {
        if (this.requestTag.equals(this.requestCreate)) {
            this.getViewState().showLoader();
            this.createContract();
        }
    }

    public void onDismiss() {
        this.getViewState().openScreenProfile();
    }

    @Override
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Compared against the HttpResponseCode constant. This branch bypasses the base handler,
        // so the loader is hidden here.
        if (event.getResponse().getCode() == HttpResponseCode.UNPROCESSABLE_ENTITY) {
            getViewState().showMessage(event.getResponse().getMessage());
            getViewState().hideLoader();
        } else {
            super.onEvent(event);
        }
    }
}
