/*
 * Collects a new patient's form, checks it, and creates the patient for a doctor once a signature
 * code arrives. submitForm stores the fields and shows the first problem it finds, checking last
 * name, first name, patronymic and then consent in that order. If all pass, it opens phone
 * confirmation with the formatted phone. setSignature stores the code and sends the create request
 * with the stored fields, and the PartnershipProgramCreatePatientEvent reply closes the screen
 * with a result. showDisclosure downloads the disclosure agreement PDF, and the download id goes
 * to the view so openDownloadedFile can open it.
 */
package partnership;

import app.core.FormatUtils;
import app.core.StringUtils;
import app.downloads.DownloadController;
import app.ui.base.ErrorHandlingPresenter;
import app.views.StatusView;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramCreatePatientEvent;

public class CreatePatientPresenter extends ErrorHandlingPresenter<StatusView> {

    private final String requestCreatePatient = createRequestTag("REQUEST_CREATE_PATIENT");

    private final TelvaTixApiClient apiClient;
    private final DownloadController resources;
    private final String doctorId;

    /**
     * Filled by submitForm and read by createPatient, so submitForm must run before setSignature.
     */
    private String lastName;
    private String firstName;
    private String middleName;
    private String birthDate;
    private String phone;
    private String signature;
    /**
     * Starts false, so submitForm reports an error until setConsent(true) is called.
     */
    private boolean consentGiven;

    public CreatePatientPresenter(String doctorId, TelvaTixApiClient apiClient, DownloadController resources) {
        this.doctorId = doctorId;
        this.apiClient = apiClient;
        this.resources = resources;
    }

    private void createPatient() {
        getViewState().showLoader();
        apiClient.createPatient(requestCreatePatient,
                doctorId,
                lastName,
                firstName,
                middleName,
                phone,
                signature,
                birthDate);
    }

    private void onFileDownloaded(long fileId) {
        getViewState().showMessageDownloadCompleted(fileId);
    }

    // listener for handle new signature code
    public void setSignature(String signature) {
        this.signature = signature;
        // Sends the request straight away with whatever fields the last submitForm stored.
        createPatient();
    }

    // listener for handle agree with confidentiality policy
    public void setConsent(boolean given) {
        consentGiven = given;
    }

    public void retryCreatePatient() {
        // Repeats creation only when the inherited requestTag is the create request; any other tag
        // does nothing.
        if (requestTag.equals(requestCreatePatient)) {
            createPatient();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Subscribe
    public void onEvent(PartnershipProgramCreatePatientEvent event) {
        getViewState().handleRetry();
        getViewState().hideLoader();
        getViewState().closeScreenWithResult();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(requestCreatePatient);
    }

    public void submitForm(String lastName, String firstName, String middleName, String birthDate, String phone) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.birthDate = birthDate;
        this.phone = phone;
        // Errors are cleared first, so only the one found in this pass is shown. The chain stops
        // at the first failure: for example, a blank first name and a blank middle name show only
        // the first-name error.
        getViewState().hideAllErrors();
        if (StringUtils.isBlank(lastName)) {
            getViewState().showErrorLastName();
        }
        else if (StringUtils.isBlank(firstName)) {
            getViewState().showErrorFirstName();
        }
        else if (StringUtils.isBlank(middleName)) {
            getViewState().showErrorPatronymic();
        }
        else if (!consentGiven) {
            getViewState().showErrorPhoneNumber();
        }
        else {
            getViewState().openScreenPhoneConfirmation(FormatUtils.formatPhoneNumber(phone));
        }
    }

    public void showDisclosure() {
        // The base address comes from the ru.torlenia.api.url system property, or the built-in
        // default when that property is unset.
        resources.enqueueWithTitleRes(System.getProperty("ru.torlenia.api.url", "https://storage.example") + "/static/app/partner_programs/soglasie_na_razglashenie_vrachebnoj_tajny.pdf",
                R.string.screen_partnership_program_add_patient_title_doctors_confidentiality_disclosure_agreement,
                this::onFileDownloaded);
    }

    public void openDownloadedFile(long downloadId) {
        resources.openCompletedDownload(downloadId);
    }
}
