/*
 * Loads the membership contract terms once, when the first view attaches, and shows their text.
 * retryLoadTerms replays a failed load, but only when the last request carried the terms tag.
 * Closing leads to the contract contact info screen.
 */
package partnership;

import app.ui.base.ErrorHandlingPresenter;
import app.views.TextInputView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractTerms;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramMembershipContractTermsEvent;

public class PartnershipProgramMembershipTermsPresenter extends ErrorHandlingPresenter<TextInputView> {
    private final String requestTerms;
    private final TelvaTixApiClient apiClient;

    public PartnershipProgramMembershipTermsPresenter(TelvaTixApiClient apiClient) {
        this.requestTerms = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT_TERMS");
        this.apiClient = apiClient;
    }

    /**
     * Shows the loader before the request; the success handler hides it again.
     */
    private void loadTerms() {
        getViewState().showLoader();
        apiClient.getMembershipContractTerms(requestTerms);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadTerms();
    }

    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractTermsEvent event) {
        PartnershipProgramMembershipContractTerms terms = event.getResponse().getData().getTerms();
        getViewState().showTermsText(terms.getText());
        getViewState().handleRetry();
        getViewState().hideLoader();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestTerms);
    }

    public void closeTerms() {
        getViewState().openScreenPartnershipProgramMembershipContractContactInfo();
    }

    /**
     * Ignores retries for any other tag, so it cannot resend an unrelated request.
     */
    public void retryLoadTerms() {
        if (requestTag.equals(requestTerms)) {
            loadTerms();
        }
    }
}
