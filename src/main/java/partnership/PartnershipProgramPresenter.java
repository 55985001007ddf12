/*
 * Loads one partnership program, then the membership contract, and gives both to the view
 * together. onFirstViewAttach requests the program. A matching PartnershipProgramEvent stores it
 * and, unless its request status is UNKNOWN, requests the contract, whose event hands the program
 * and contract to handleProgram. An UNKNOWN status opens the update-app screen instead, and the
 * contract is not loaded. Bus events can restart either step: a program update for the shown id
 * reloads the program, and a contract update reloads the contract.
 */
package partnership;

import app.ui.base.ErrorHandlingPresenter;
import app.views.MembershipContractView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torlenia.models.eventbus.PartnerProgramUpdateEvent;
import ru.torlenia.models.eventbus.PartnerProgramsMembershipContractUpdateEvent;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequest;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestStatusCode;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractEvent;

public class PartnershipProgramPresenter extends ErrorHandlingPresenter<MembershipContractView> {

    private final String requestProgram = createRequestTag("REQUEST_PARTNERSHIP_PROGRAM");
    private final String requestContract = createRequestTag("REQUEST_MEMBERSHIP_CONTRACT");
    private final String programId;

    private final TelvaTixApiClient apiClient;

    /**
     * Set by the program event and read when the contract arrives. It stays null until the first
     * program reply, which is why the update handler checks it.
     */
    private PartnershipProgram program;
    private PartnershipProgramMembershipContract membershipContract;

    public PartnershipProgramPresenter(String programId, TelvaTixApiClient apiClient) {
        this.programId = programId;
        this.apiClient = apiClient;
    }

    private void loadContract() {
        apiClient.getMembershipContract(requestContract);
    }

    private void loadProgram() {
        apiClient.getPartnershipProgram(requestProgram, programId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadProgram();
    }

    @Subscribe
    public void onEvent(PartnershipProgramEvent event) {
        // A reply to another program's screen is not the program shown here.
        if (!programId.equals(event.getResponse().getData().getPartnershipProgram().getId())) return;
        program = event.getResponse().getData().getPartnershipProgram();
        // program request state can be unknown
        PartnershipProgramRequest request = program.getPartnershipProgramRequest();
        // A null request counts as known, so the contract is loaded. Status UNKNOWN is the only
        // case that goes to the update-app screen.
        if (request == null || !request.getStatus().getCode().equals(PartnershipProgramRequestStatusCode.UNKNOWN)) {
            loadContract();
        } else {
            getViewState().openScreenUpdateApp();
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestProgram) || tag.equals(requestContract);
    }

    public void reloadProgram() {
        // The loader is shown only here, not in onFirstViewAttach; the contract event hides it.
        getViewState().showLoader();
        loadProgram();
    }

    public void retryLoad() {
        // Retries whichever of the two steps the inherited requestTag names; any other tag does
        // nothing.
        if (requestTag.equals(requestProgram)) {
            loadProgram();
        }
        else if (requestTag.equals(requestContract)) {
            loadContract();
        }
    }

    @Subscribe
    public void onEvent(PartnershipProgramMembershipContractEvent event) {
        membershipContract = event.getResponse().getData().getPartnershipProgramMembershipContract();
        getViewState().handleProgram(program, membershipContract);
        getViewState().hideLoader();
        getViewState().handleRetry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerProgramUpdateEvent event) {
        // Compares against the stored program's id, so updates that arrive before the first load,
        // or that name other programs, are ignored.
        if ( program != null && program.getId().equals(event.getProgramId()) ) {
            loadProgram();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerProgramsMembershipContractUpdateEvent event) {
        // Runs on the main thread and reloads the contract without checking the program.
        loadContract();
    }
}
