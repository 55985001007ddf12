/*
 * Drives the program details page by holding the program and the current membership contract,
 * pushing both to the view on first attach, and turning button clicks into screen openings.
 * Reloading is delegated to the hosting navigator. Contract changes reported by child screens
 * replace the stored contract and are shown again.
 */
package partnership;

import app.views.PartnershipProgramDetailsView;

import lf.PartnershipProgramNavigator;

import moxy.MvpPresenter;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;

/**
 * Program details page: shows the program with the doctor's membership contract and opens the
 * request, clinic addresses, program info and contract screens.
 */
public class PartnershipProgramDetailsPresenter extends MvpPresenter<PartnershipProgramDetailsView> {

    private final PartnershipProgram program;
    private final PartnershipProgramNavigator navigator;
    /**
     * Null when the doctor has no contract; it is replaced whenever a child screen reports an
     * updated contract.
     */
    private PartnershipProgramMembershipContract contract;

    public PartnershipProgramDetailsPresenter(PartnershipProgram program, PartnershipProgramMembershipContract contract, PartnershipProgramNavigator navigator) {
        this.program = program;
        this.contract = contract;
        this.navigator = navigator;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showProgramWithContract(program, contract);
    }

    public void onSendRequestClicked() {
        getViewState().openScreenPartnershipProgramSendRequest(program);
    }

    public void onPrimaryButtonClicked() {
        getViewState().openScreenPartnershipProgramInfo(program);
    }

    // Without a contract the terms open; otherwise the contract info, at the uploading step while
    // documents are awaited.
    public void onContractStatusClicked() {
        if (contract == null) {
            getViewState().openScreenPartnershipProgramMembershipContractTerms();
        } else {
            // An existing contract must have a non-null status. AWAITING_DOCUMENTS or
            // AWAITING_ADDITIONAL_DOCUMENTS pass true, and any other code passes false.
            PartnershipProgramMembershipContractStatusCode code = contract.getStatus().getCode();
            getViewState().openScreenPartnershipProgramMembershipContractInfo(code == PartnershipProgramMembershipContractStatusCode.AWAITING_DOCUMENTS
                    || code == PartnershipProgramMembershipContractStatusCode.AWAITING_ADDITIONAL_DOCUMENTS);
        }
    }

    public void onViewAllAddressesClicked() {
        getViewState().showClinicAddresses(program.getClinicAddresses());
    }

    public void onRequestSent(String message) {
        getViewState().showDialogRequestCreated(message);
    }

    /**
     * Both reloadProgram and refresh only ask the navigator, so the host reloads the program and
     * this presenter is not changed by them directly.
     */
    public void reloadProgram() {
        navigator.refreshProgram();
    }

    public void refresh() {
        navigator.refreshProgram();
    }

    public void onMembershipContractUpdated(PartnershipProgramMembershipContract contract) {
        // The contract is stored first so later clicks such as onContractStatusClicked see it,
        // then it is reported as the screen result and the page is redrawn.
        this.contract = contract;
        getViewState().setResultOk(contract);
        getViewState().showProgramWithContract(program, contract);
    }

    public void onContractTermsAccepted(PartnershipProgramMembershipContract contract) {
        // Accepting the terms is handled like any other contract update.
        onMembershipContractUpdated(contract);
    }
}
