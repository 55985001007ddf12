/*
 * Drives the partnership program documents screen. When the first view attaches it loads the list
 * of required documents, lets the user take a photo and pick a passport issue date, and submits
 * the filled-in personal data. After every item passes validation, submission takes one of two
 * paths. If the loaded documents include a PHOTO type, it runs a chain: file metadata is sent to
 * get presigned URLs, the photo files are sent with those URLs, and once every file has reported
 * back the photo items get their storage keys and the personal data is uploaded. Otherwise the
 * personal data is uploaded at once. Each step is tagged, its result arrives as an event-bus
 * event, and retryRequest can replay a failed step from the stored fields.
 */
package partnership;

import app.core.CalendarUtils;
import app.core.CollectionUtils;
import app.core.FileUtils;
import app.core.ResourceHelper;
import app.ui.base.ErrorHandlingPresenter;
import app.views.PartnershipProgramView;

import hirondelle.date4j.DateTime;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.FileExtensions;
import ru.torlenia.models.FileInfo;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;
import ru.torlenia.models.telvatix.PartnershipProgramDocumentType;
import ru.torlenia.models.personaldata.BasePersonalData;
import ru.torlenia.models.personaldata.PersonalDataPhoto;
import ru.torlenia.network.HttpStatusCode;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.PartnershipProgramDocumentsEvent;
import ru.torlenia.network.events.SendFilesInfoResponseEvent;
import ru.torlenia.network.events.SendFilesResponseEvent;
import ru.torlenia.network.events.UploadDocumentsEvent;
import ru.torlenia.network.response.SendFilesInfoResponse;

public class PartnershipProgramDocumentsPresenter extends ErrorHandlingPresenter<PartnershipProgramView> {

    /**
     * Request tags, one per network step. The event handlers, shouldHandleTag and retryRequest
     * compare tags against these with equals.
     */
    private final String requestDocuments;
    private final String requestSendFilesInfo;
    private final String requestSendFiles;
    private final String requestUploadDocuments;
    private final String userId;
    private final String authToken;
    private final ResourceHelper photoStatusResolver;
    private final FileUtils fileManager;
    private final MedApiClient apiClient;
    private final FileUploadApiClient fileUploadClient;
    private DateTime selectedItem;
    /**
     * Target file for the camera, created by takePhoto. It stays null until then, and showPhoto
     * reads it.
     */
    private File photoFile;
    private String photoName;
    /**
     * Presigned URLs from the files-info reply. sendFiles passes them along with the files, and
     * applyPresignedUrls matches them to photo keys by id.
     */
    private List<PresignedUrl> presignedUrls;
    /**
     * Number of SendFilesResponseEvents since the last sendFiles. It is reset there and on any
     * error, so a retried send counts from zero.
     */
    private int sentFilesCount;
    /**
     * Photo files keyed by personal data key in list order, rebuilt on each valid submit. Its size
     * is how many send replies must arrive before the data is uploaded.
     */
    private LinkedHashMap<String, File> filesByKey;
    private List<PartnershipProgramDocument> documents;
    /**
     * Items from the last valid submit. It is null before the first one, and retryRequest and the
     * send handler read it.
     */
    private List<BasePersonalData> personalDataList;

    public PartnershipProgramDocumentsPresenter(String user, String token,
                                                MedApiClient api, FileUploadApiClient uploadApiClient,
                                                FileUtils fileUtils,
                                                ResourceHelper resourceHelper) {
        requestDocuments = createRequestTag("REQUEST_DOCUMENTS");
        requestSendFilesInfo = createRequestTag("REQUEST_SEND_FILES_INFO");
        requestSendFiles = createRequestTag("REQUEST_SEND_FILES");
        requestUploadDocuments = createRequestTag("REQUEST_UPLOAD_DOCUMENTS");
        selectedItem = CalendarUtils.defaultCalendar();
        this.userId = user;
        this.authToken = token;
        this.apiClient = api;
        this.fileUploadClient = uploadApiClient;
        this.fileManager = fileUtils;
        this.photoStatusResolver = resourceHelper;
        this.filesByKey = new LinkedHashMap<>();
        this.documents = new ArrayList<>();
    }

    /**
     * True when at least one document in the list has the given type. While documents is still the
     * empty list from the constructor, this is false, so a submit made before the documents load
     * skips the photo steps.
     */
    private boolean hasDocumentOfType(List<PartnershipProgramDocument> documentList, PartnershipProgramDocumentType type) {
        return CollectionUtils.any(documentList, document -> matchesDocumentType(type, document));
    }

    private static boolean matchesUrlId(String id, PresignedUrl presignedUrl) {
        return presignedUrl.getId().equals(id);
    }

    private static boolean matchesDocumentType(PartnershipProgramDocumentType type, PartnershipProgramDocument document) {
        return document.getType().equals(type);
    }

    /**
     * photoFile is assigned before openCamera so that showPhoto later reads the same file the
     * camera writes to.
     */
    private void createPhotoFile() {
        photoFile = fileManager.createFileWithExtension(FileExtensions.Image.JPG.toString());
        getViewState().openCamera(photoFile);
    }

    private void requestDocuments() {
        getViewState().showLoader();
        apiClient.getDocuments(requestDocuments, authToken, userId);
    }

    /**
     * Zeroes sentFilesCount before sending so a replayed send is counted afresh. The files go in
     * the map's insertion order.
     */
    private void sendFiles(LinkedHashMap<String, File> filesMap) {
        getViewState().showLoader();
        sentFilesCount = 0;
        List<File> files = new ArrayList<>(filesMap.values());
        this.fileUploadClient.sendFiles(requestSendFiles, presignedUrls, files);
    }

    /**
     * Builds one FileInfo per entry, in map order, from its key and fileManager's mapping of the
     * file, then asks for presigned URLs. The reply arrives as SendFilesInfoResponseEvent.
     */
    private void sendFilesInfo(LinkedHashMap<String, File> filesMap) {
        List<FileInfo> filesInfo = new ArrayList<>();
        for (Map.Entry<String, File> entry : filesMap.entrySet()) {
            filesInfo.add(new FileInfo(entry.getKey(), fileManager.map(entry.getValue())));
        }
        getViewState().showLoader();
        fileUploadClient.sendFilesInfo(requestSendFilesInfo, filesInfo);
    }

    /**
     * For each photo item, finds the URL whose id equals the photo key and stores that URL's
     * form-field key as the photo value. Photos with no matching URL, and all non-photo items, are
     * left unchanged.
     */
    private void applyPresignedUrls(List<BasePersonalData> personalDataList, List<PresignedUrl> presignedUrls) {
        for (BasePersonalData personalData : personalDataList) {
            if (personalData instanceof PersonalDataPhoto) {
                PersonalDataPhoto photo = (PersonalDataPhoto) personalData;
                PresignedUrl presignedUrl = findPresignedUrl(presignedUrls, photo.getKey());
                if (presignedUrl != null) {
                    photo.setValue(presignedUrl.getData().getFields().getKey());
                }
            }
        }
    }

    /**
     * Collects only PersonalDataPhoto items. If two photos share a key, the later file replaces
     * the earlier one but keeps the first one's position, so the map ends up smaller than the
     * photo count.
     */
    private LinkedHashMap<String, File> collectPhotoFiles(List<BasePersonalData> personalDataList) {
        LinkedHashMap<String, File> filesMap = new LinkedHashMap<>();
        for (BasePersonalData personalData : personalDataList) {
            if (personalData instanceof PersonalDataPhoto) {
                PersonalDataPhoto photo = (PersonalDataPhoto) personalData;
                filesMap.put(photo.getKey(), photo.getFile());
            }
        }
        return filesMap;
    }

    private void uploadDocuments(List<BasePersonalData> personalDataList) {
        getViewState().showLoader();
        apiClient.uploadDocuments(requestUploadDocuments, personalDataList, authToken, userId);
    }

    /**
     * applyPresignedUrls treats a null result as no match for the key.
     */
    private PresignedUrl findPresignedUrl(List<PresignedUrl> presignedUrls, String key) {
        return CollectionUtils.findFirst(presignedUrls, url -> matchesUrlId(key, url));
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
        getViewState().requestPermissions();
    }

    public void showMessage(String message) {
        getViewState().setPhotoStateNotAttached(message);
    }

    public void clearPhoto() {
        getViewState().closeScreenWithResultOk();
    }

    public void showSelectedItem() {
        getViewState().showDatePicker(selectedItem);
    }

    public void setSelectedItem(DateTime date) {
        selectedItem = date;
        getViewState().setPassportIssueDate(date);
    }

    public void takePhoto() {
        createPhotoFile();
    }

    /**
     * Requires takePhoto to have run first, because it prepares photoFile and shows it under
     * photoName.
     */
    public void showPhoto() {
        File file = fileManager.prepareFile(photoFile);
        getViewState().setPhotoStateAttached(photoName, file);
    }

    public void showRegistrationAddress(RegistrationAddress address) {
        getViewState().setRegistrationAddress(address);
    }

    /**
     * Replays the step that matches the last request tag. It reuses the stored filesByKey and
     * personalDataList, not the view's current input. A tag that matches none of the four does
     * nothing.
     */
    public void retryRequest() {
        if (requestTag.equals(requestDocuments)) {
            requestDocuments();
        } else {
            if (requestTag.equals(requestSendFilesInfo)) {
                sendFilesInfo(filesByKey);
            } else {
                if (requestTag.equals(requestSendFiles)) {
                    sendFiles(filesByKey);
                } else {
                    if (requestTag.equals(requestUploadDocuments)) {
                        uploadDocuments(personalDataList);
                    }
                }
            }
        }
    }

    /**
     * Validates every item. Each invalid item has its key passed to handlePersonalDataViewValidation. Only the first
     * invalid item drives scrollToInvalidViewComponent and the "all info mandatory" message. State is stored and
     * sending starts only when every item is valid. An empty list counts as valid.
     */
    public void submitDocuments(List<BasePersonalData> personalDataList) {
        BasePersonalData currentValue = null;
        // Clears marks from earlier passes so that only the items failing this pass stay marked.
        getViewState().hideAllPersonalDataErrors();
        for (BasePersonalData personalData : personalDataList) {
            if (!personalData.isAllValid()) {
                if (currentValue == null) {
                    currentValue = personalData;
                }
                this.getViewState().handlePersonalDataViewValidation(personalData.getKey());
            }
        }
        if (currentValue == null) {
            // State is saved before any request because the event handlers and retryRequest read
            // these fields, not the argument.
            this.filesByKey = collectPhotoFiles(personalDataList);
            this.personalDataList = personalDataList;
            // Photos go to storage first; the data itself is uploaded once all files are sent.
            if (hasDocumentOfType(documents, PartnershipProgramDocumentType.PHOTO)) {
                sendFilesInfo(filesByKey);
            } else {
                uploadDocuments(personalDataList);
            }
        } else {
            this.getViewState().scrollToInvalidViewComponent(currentValue.getKey());
            this.getViewState().showErrorMessage(R.string.screen_partnership_program_documents_uploading_error_message_all_info_mandatory);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        requestDocuments();
    }

    @Override
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // Any failure restarts the file count, so replies from a failed batch are not added to the
        // next one.
        this.sentFilesCount = 0;
        // A 422 shows the server's message and hides the loader here instead of going through the
        // inherited error handling. Other codes go to the base presenter.
        if (event.getResponse().getCode() == HttpStatusCode.UNPROCESSABLE_ENTITY.getCode()) {
            getViewState().showMessage(event.getResponse().getMessage());
            getViewState().hideLoader();
        } else {
            super.onEvent(event);
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        if (!tag.equals(requestDocuments)) {
            if (!tag.equals(requestSendFilesInfo)) {
                if (!tag.equals(requestSendFiles)) {
                    return tag.equals(requestUploadDocuments);
                }
            }
        }
        return true;
    }

    @Subscribe
    public void onEvent(PartnershipProgramDocumentsEvent event) {
        // Replaces the stored documents. If any document has UNKNOWN type, the list is not shown;
        // only openScreenUpdateApp runs.
        documents = event.getResponse().getData().getDocuments();
        if (hasDocumentOfType(documents, PartnershipProgramDocumentType.UNKNOWN)) {
            getViewState().openScreenUpdateApp();
        } else {
            getViewState().handleDocuments(documents);
            getViewState().setLoaderBackgroundColorDefault();
            getViewState().handleRetry();
            getViewState().hideLoader();
        }
    }

    @Subscribe
    public void onEvent(SendFilesInfoResponseEvent event) {
        getViewState().handleRetry();
        presignedUrls = event.getResponse().getData();
        sendFiles(filesByKey);
    }

    @Subscribe
    public void onEvent(SendFilesResponseEvent event) {
        getViewState().handleRetry();
        // Each sent file reports separately; the data is uploaded after the last one.
        sentFilesCount++;
        Logger.d("Files sent " + sentFilesCount);
        // Example: with three photos, the first two replies return here, and the third applies the
        // URLs and uploads the data.
        if (sentFilesCount != this.filesByKey.size()) {
            return;
        }
        applyPresignedUrls(personalDataList, presignedUrls);
        uploadDocuments(personalDataList);
    }

    @Subscribe
    public void onEvent(UploadDocumentsEvent event) {
        // Ends the submit chain: clears retry, hides the loader and shows the server's message in
        // a dialog.
        getViewState().handleRetry();
        getViewState().hideLoader();
        getViewState().showDialogDocumentsUploaded(event.getResponse().getData().getMessage());
    }
}
