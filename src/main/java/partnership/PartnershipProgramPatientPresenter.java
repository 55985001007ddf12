/*
 * Loads one patient of one partnership program when the first view attaches, and shows the patient
 * with a status timeline. The request is tagged, and only events with that tag are handled.
 * StatusTimelineBuilder turns the patient reply into timeline items, using a color resolved from
 * the patient's last valid status color id.
 */
package partnership;

import app.core.ResourceHelper;
import app.ui.base.ErrorHandlingPresenter;
import app.views.PartnershipProgramPatientsView;

import java.util.ArrayList;
import java.util.List;

import mappers.StatusTimelineBuilder;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramPatientEvent;

import items.PartnershipDocumentItem;

public class PartnershipProgramPatientPresenter extends ErrorHandlingPresenter<PartnershipProgramPatientsView> {

    private final String programId;
    private final String patientId;
    private final String requestPatient;
    private final TelvaTixApiClient apiClient;
    private final ResourceHelper statusColorMapper;
    private final StatusTimelineBuilder statusMapper;

    /**
     * Note the argument order: this constructor takes patientId before programId, while getPatient
     * takes programId first.
     */
    public PartnershipProgramPatientPresenter(String patientId, String programId, TelvaTixApiClient apiClient, ResourceHelper statusColorMapper, StatusTimelineBuilder statusMapper) {
        this.requestPatient = createRequestTag("REQUEST_PATIENT");
        this.patientId = patientId;
        this.programId = programId;
        this.apiClient = apiClient;
        this.statusColorMapper = statusColorMapper;
        this.statusMapper = statusMapper;
    }

    private void loadPatient() {
        getViewState().showLoader();
        apiClient.getPatient(requestPatient, programId, patientId);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPatient();
    }

    @Subscribe
    public void onEvent(PartnershipProgramPatientEvent event) {
        getViewState().handleRetry();
        getViewState().hideLoader();
        PartnershipProgramPatient patient = event.getResponse().getData().getPatient();
        // The statuses are copied into a new list before building, so the builder works on its own
        // list. The color comes from ResourceHelper.getColor applied to the last valid status
        // color id.
        List<PartnershipDocumentItem> statuses = statusMapper.buildTimeline(new ArrayList<>(patient.getStatuses()), statusColorMapper.getColor(patient.getLastValidStatusColorId()));
        this.getViewState().showPatientPrograms(patient, statuses);
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestPatient);
    }
}
