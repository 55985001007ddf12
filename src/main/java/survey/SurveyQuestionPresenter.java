/*
 * Presenter for a single survey question. On first view attach it shows the title, the progress
 * indicator for linear surveys, the optional comment, the image and the text, and it picks either
 * the image input or the other answer input. submitAnswer either sends the answer directly, skips
 * an optional unanswered question, or for image questions runs a three-step upload. That upload
 * sends the file info, receives presigned URLs and uploads each file, then sends the answer with
 * its attachments once all uploads have reported back. An answer response either shows the next
 * question or, when none remains, decrements the stored survey count and closes the screen as
 * finished.
 */
package survey;

import app.api.SurveyApi;
import app.core.AccountPreferences;
import app.core.LocalBroadcasts;
import app.converters.FileInfoConverter;
import app.converters.PresignedUrlMapper;
import ru.torlenia.models.HasTitleId;
import app.ui.base.ErrorHandlingPresenter;

import android.os.Parcelable;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.City;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.models.Region;
import ru.torlenia.models.StorageFileAttachment;
import ru.torlenia.models.survey.Status;
import ru.torlenia.models.survey.Survey;
import ru.torlenia.models.survey.SurveyQuestion;
import ru.torlenia.models.survey.SurveyQuestionType;
import ru.torlenia.models.survey.input.BaseAnswerInput;
import ru.torlenia.models.survey.input.ImagesAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.SendFilesInfoResponseEvent;
import ru.torlenia.network.events.SendFilesResponseEvent;
import ru.torlenia.network.events.SurveyQuestionResponseEvent;
import ru.torlenia.network.response.SendFilesInfoResponse;

import survey.view.SurveyQuestionView;

public class SurveyQuestionPresenter extends ErrorHandlingPresenter<SurveyQuestionView> {

    /**
     * The three tags keep answer, file upload and file info responses apart; shouldHandleTag
     * passes errors for all three to showError.
     */
    private final String answerRequestTag = createRequestTag("request_survey_answer");
    private final String filesRequestTag = createRequestTag("REQUEST_SEND_FILES");
    private final String filesInfoRequestTag = createRequestTag("REQUEST_SEND_FILES_INFO");

    private final Survey survey;
    private final AccountPreferences userRepository;
    private final SurveyApi surveyApi;
    private final FileUploadApiClient fileUploadApi;
    private final FileInfoConverter attachmentMapper;
    private final PresignedUrlMapper uploadHelper;

    private SurveyQuestion question;
    /**
     * Answer-input view state stored by setSavedState and handed back to the view by restoreState.
     */
    private SparseArray<Parcelable> savedState;
    private List<StorageFileAttachment> attachments;
    private List<PresignedUrl> presignedUrls;
    /**
     * Files of the current image answer. Both the presigned URL step and the upload count read
     * this list, so it must stay unchanged between submitAnswer and the final answer request.
     */
    private ArrayList<File> pendingFiles = new ArrayList<>();
    /**
     * Counts SendFilesResponseEvents for the current upload; submitAnswer resets it to 0.
     */
    private int uploadedCount;
    /**
     * The comment is stored at submit time because the image answer is sent only after all uploads
     * finish.
     */
    private String answerComment;
    /**
     * Holds either a Region or a City; onSelectLocation casts it according to
     * question.isRegionLocation().
     */
    private HasTitleId selectedLocation;

    public SurveyQuestionPresenter(MedApiClient client, AccountPreferences userRepository,
                                   Survey survey, SurveyQuestion question,
                                   FileUploadApiClient fileUploadApi, FileInfoConverter attachmentMapper,
                                   PresignedUrlMapper uploadHelper, SurveyApi surveyApi) {
        this.survey = survey;
        this.question = question;
        this.userRepository = userRepository;
        this.fileUploadApi = fileUploadApi;
        this.attachmentMapper = attachmentMapper;
        this.uploadHelper = uploadHelper;
        this.surveyApi = surveyApi;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setToolbarTitle(survey.getTitle());
        showQuestionInfo();
        showAnswerInput();
    }

    private void showAnswerInput() {
        // Image questions get a picker limited to getMaxChoices files.
        if (question.getQuestionType() == SurveyQuestionType.image) {
            getViewState().showImageAnswerFragment(question.getMaxChoices());
        } else {
            getViewState().showNotImageAnswersView(question);
        }
    }

    private void showQuestionInfo() {
        if (survey.isLinear()) {
            getViewState().showSurveyIndicatorPage(question.getPosition(), survey.getQuestionCount());
        } else {
            getViewState().hideSurveyIndicatorPage();
        }
        getViewState().clearAdditionalCommentText();
        if (question.hasAdditionalComment()) {
            getViewState().showAdditionalCommentView(question.getAdditionalComment());
        } else {
            getViewState().hideAdditionalCommentView();
        }
        getViewState().showQuestionImage(question.getImageUrl(), question.getThumbnailUrl());
        getViewState().showQuestionText(question.getText());
    }

    public void setSavedState(SparseArray<Parcelable> container) {
        savedState = container;
    }

    public void restoreState() {
        getViewState().restoreAnswersViewState(savedState);
    }

    @Subscribe
    public void OnEvent(SurveyQuestionResponseEvent event) {
        if (event.getRequestTag().equals(answerRequestTag)) {
            SurveyQuestion newQuestion = event.getResponse().getData().getQuestion();

            if (newQuestion == null) {
                // The > 0 check keeps the stored count from going below zero: 1 becomes 0, but 0
                // stays 0.
                int surveysCount = AccountPreferences.getInstance().getSurveysCount();

                if (surveysCount > 0) {
                    // Уменьшаем счетчик опросов
                    userRepository.setSurveysCount(surveysCount - 1);

                    // Сообщаем главному экрану, что счетчик нужно обновить
                    LocalBroadcasts.send("main_menu.action.update");
                }

                // Finishing shows the finish screen and hands the survey id with FINISHED back to
                // the caller.
                getViewState().showSurveyFinishActivity(survey.getInfo());
                getViewState().closeScreenWithResult(survey.getId(), Status.FINISHED);
            } else {
                // The survey stays the same while the question moves on, so later submissions use
                // the new question's id and type.
                question = newQuestion;
                // Re-enables the submit button and hides the loader that submitAnswer showed.
                getViewState().setEnableSubmitButton(true);
                getViewState().hideLoader();
                getViewState().showNextQuestionScreen(question, survey);
            }
        }
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return tag.equals(answerRequestTag) || tag.equals(filesRequestTag) || tag.equals(filesInfoRequestTag);
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // All three request types end up here: the message is shown and submit is re-enabled so
        // the user can try again.
        getViewState().showErrorMessage(event.getResponse().getMessage());
        getViewState().setEnableSubmitButton(true);
    }

    public void setInputEnabled(boolean enabled) {
        // The comment input's visibility is the inverse of the flag passed in.
        getViewState().setCommentInputVisibility(!enabled);
    }

    public void submitAnswer(ValidationState state, BaseAnswerInput answerInput, String commentText) {
        // Non-empty valid input is sent, and non-empty invalid input shows the validation message.
        // Empty input is skipped for optional questions and rejected otherwise.
        if (!state.isEmptyInput()) {
            if (state.isValid()) {
                getViewState().setEnableSubmitButton(false);
                getViewState().showLoader();
                if (question.getQuestionType() == SurveyQuestionType.image) {
                    // Image questions are expected to pass an ImagesAnswerInput whose file list is
                    // an ArrayList; otherwise the casts throw.
                    pendingFiles = (ArrayList<File>) ((ImagesAnswerInput)answerInput).getSelectedImageFiles();
                    answerComment = commentText;
                    uploadedCount = 0;
                    // Only the file info goes out here; the answer follows after the presigned
                    // URLs arrive and every upload completes.
                    fileUploadApi.sendFilesInfo(filesInfoRequestTag, attachmentMapper.convertAll(pendingFiles));
                }
                else {
                    surveyApi.sendSurveyAnswer(survey.getId(), question.getId(), answerInput, commentText, answerRequestTag);
                }
            } else {
                getViewState().showValidationAnswersErrorMessage(state.getErrorMessage());
            }
        } else if (question.isOptional()) {
            getViewState().setEnableSubmitButton(false);
            getViewState().showLoader();
            // A skipped question still sends the comment text.
            surveyApi.skipSurveyAnswer(survey.getId(), question.getId(), commentText, answerRequestTag);
        } else {
            getViewState().showEmptyAnswerError();
        }
    }

    public void onAdvance() {
        getViewState().showConfirmExitDialog();
    }

    public void onSelectLocation() {
        if (question.isRegionLocation()) {
            getViewState().showRegionSelectScreen((Region) selectedLocation);
        } else {
            getViewState().showCitySelectScreen((City) selectedLocation);
        }
    }

    public void setLocation(HasTitleId location) {
        selectedLocation = location;
        getViewState().showSelectedLocation(selectedLocation);
    }

    @Subscribe
    public void onEvent(SendFilesInfoResponseEvent event) {
        presignedUrls = event.getResponse().getData();
        // Attachments are mapped now from the URLs and files and held until the last upload
        // reports back.
        attachments = uploadHelper.mapAll(presignedUrls, pendingFiles);

        fileUploadApi.sendFiles(filesRequestTag, presignedUrls, pendingFiles);
    }

    @Subscribe
    public void onEvent(SendFilesResponseEvent event) {
        uploadedCount++;

        // With three files, the third SendFilesResponseEvent makes uploadedCount 3, equal to
        // pendingFiles.size(), which triggers the answer request.
        if (uploadedCount == pendingFiles.size()) {
            surveyApi.sendSurveyAnswer(survey.getId(), question.getId(), attachments, answerComment, answerRequestTag);
        }
    }
}
