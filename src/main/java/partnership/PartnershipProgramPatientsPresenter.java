/*
 * Drives the patient list of one partnership program. On first attach it puts the view in write or
 * read mode from the program's permission, shows the loader and asks the API client for the
 * patients under a tag built from the program id. The EventBus reply carrying that tag clears the
 * retry state, hides the loader and shows the list. Retry, refresh and a newly added patient all
 * reissue the same request.
 */
package partnership;

import app.ui.base.ErrorHandlingPresenter;
import app.views.PartnershipProgramPatientListView;

import lf.PartnershipProgramNavigator;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramPermission;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramPatientsEvent;

/**
 * The patients a doctor has added to one program. Only WRITE permission lets the doctor add more.
 */
public class PartnershipProgramPatientsPresenter extends ErrorHandlingPresenter<PartnershipProgramPatientListView> {

    /**
     * shouldHandleTag accepts only this tag, and onEvent drops events whose tag differs, so this
     * presenter reacts only to its own patient requests.
     */
    private final String requestPatients;
    private final PartnershipProgram program;
    private final TelvaTixApiClient apiClient;
    private final PartnershipProgramNavigator navigator;

    public PartnershipProgramPatientsPresenter(PartnershipProgram program, TelvaTixApiClient apiClient, PartnershipProgramNavigator navigator) {
        this.program = program;
        // Each program's screen has its own tag, so one screen's patients don't reach another's.
        this.requestPatients = createRequestTag("REQUEST_PATIENTS_" + program.getId());
        this.apiClient = apiClient;
        this.navigator = navigator;
    }

    private void loadPatients() {
        apiClient.getPatients(requestPatients, program.getId());
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Any permission other than WRITE, including null, falls to read mode, because == against
        // the enum constant is then false.
        if (program.getPermission() == PartnershipProgramPermission.WRITE) {
            getViewState().setStateWrite();
        } else {
            getViewState().setStateRead();
        }
        getViewState().showLoader();
        loadPatients();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestPatients);
    }

    @Subscribe
    public void onEvent(PartnershipProgramPatientsEvent event) {
        // EventBus delivers every PartnershipProgramPatientsEvent to each subscriber, so this tag
        // check keeps only the reply to this presenter's request.
        if (!requestPatients.equals(event.getRequestTag())) return;
        getViewState().handleRetry();
        getViewState().hideLoader();
        getViewState().showPatients(event.getResponse().getData().getPatients());
    }

    public void onAddPatientClicked() {
        getViewState().openScreenAddPatient(program.getId());
    }

    public void onRetryClicked() {
        getViewState().showLoader();
        loadPatients();
    }

    /**
     * Unlike onRetryClicked, this reloads without showing the loader.
     */
    public void onRefresh() {
        loadPatients();
    }

    public void onPatientClicked(PartnershipProgramPatient patient) {
        getViewState().showPatientDetails(patient, program.getId());
    }

    /** A new patient changes the program's figures too, so the host reloads the program. */
    public void onPatientAdded() {
        getViewState().showDialogPatientAdded();
        loadPatients();
        // Runs after the dialog and the list reload, so the host's program data is refreshed as
        // well.
        navigator.refreshProgram();
    }
}
