/*
 * Edits the stored account's profile in place, then saves it to the server. The constructor takes
 * the Account from AccountPreferences, and each picker callback changes that same object and
 * echoes the choice to the view. The profession statuses and their specializations load on first
 * attach. Specialization lookups work against the status whose id matches the user's status.
 * saveProfile checks the inputs and sends an update. Its reply saves the account and either
 * uploads a picked avatar or closes the screen, and an avatar reply also closes it.
 */
package presenters;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.FileUtils;
import app.core.FormatUtils;
import app.core.StringUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.ProfileEditView;

import ru.torlenia.models.Account;
import ru.torlenia.models.AccountDataRequest;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.AccountUploadAvatarEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.ProfessionStatusResponseEvent;
import ru.torlenia.network.response.ProfessionStatusResponse;

public class ProfileEditPresenter extends ErrorHandlingPresenter<ProfileEditView> {

    private final String specializationsRequestTag = createRequestTag("request_specializations");
    private final MedApiClient apiClient;
    private final FileUtils avatarStore;
    private final AccountPreferences accountStore;
    /**
     * One Account instance taken at construction; every picker mutates it, and saveProfile reads
     * from it.
     */
    private final Account account;
    private String avatarPath;
    /**
     * Stays null until the specializations reply arrives; the dialogs and lookups below read it.
     */
    private List<ProfessionStatus> professionStatuses;

    public ProfileEditPresenter(AccountPreferences accountStore, MedApiClient apiClient, FileUtils avatarStore) {
        this.accountStore = accountStore;
        this.apiClient = apiClient;
        this.avatarStore = avatarStore;
        this.account = accountStore.getAccount();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showProfileInfo(account);
        loadSpecializations();
    }

    private void loadSpecializations() {
        getViewState().showLoader();
        apiClient.getSpecializations(specializationsRequestTag);
    }

    @Subscribe
    public void onEvent(ProfessionStatusResponseEvent event) {
        getViewState().handleRetry();
        getViewState().hideLoader();
        ProfessionStatusResponse response = event.getResponse().getData();
        // Only stores the statuses; nothing is redrawn until a dialog is opened.
        this.professionStatuses = response.getProfessionStatuses();
    }

    @Override
    protected boolean shouldHandleTag(String requestTag) {
        // Besides the specializations tag, two literal tags count as this presenter's for base
        // error handling.
        return requestTag.equals(specializationsRequestTag) ||
                requestTag.equals("request_update_account") ||
                requestTag.equals("request_update_avatar");
    }

    public void showAvatarPreview(Uri resultUri) {
        getViewState().openScreenCropImage(resultUri);
    }

    public void showCityPicker() {
        getViewState().showFilePickerDialog();
    }

    public void showSelectedSpecializations() {
        ProfessionStatus professionStatus = findCurrentProfessionStatus();
        // The extra-specializations dialog needs both a matching status and a main specialization,
        // because the options are built by leaving the main one out.
        if (professionStatus == null || account.getUser().getMainSpecialization() == null) {
            return;
        }
        getViewState().showAdditionalSpecializationDialog(account.getUser().getProfessionStatus(),
                getAdditionalSpecializationOptions(professionStatus),
                account.getUser().getAdditionalSpecializations());
    }


    public void onAvatarPicked(String path) {
        avatarPath = path;
        // The path is only stored here; the upload runs after the profile update reply.
        getViewState().setAvatar(path, account.getUser().getFirstName());
    }

    public void onCityChosen(City city) {
        account.getUser().setCity(city);
        getViewState().showCity(city);
    }

    public void showGenderDialog() {
        Gender gender = Gender.getById(account.getUser().getGender());
        getViewState().showGenderDialog(gender);
    }

    public void onGenderChosen(Gender gender) {
        account.getUser().setGender(gender.getId());
        getViewState().showGender(gender);
    }


    public void showGradeDialog() {
        Grade grade = Grade.getById(account.getUser().getGrade());
        getViewState().showGradeDialog(grade);
    }

    public void onGradeChosen(Grade grade) {
        account.getUser().setGrade(grade.getId());
        getViewState().showGrade(grade);
    }

    public void showProfessionalStatusDialog() {
        getViewState().showProfessionalStatusDialog(professionStatuses, account.getUser().getProfessionStatus());
    }


    public void onProfessionStatusChosen(ProfessionStatus professionStatus) {
        account.getUser().setProfessionStatus(professionStatus);
        // Specializations belong to a profession status, so changing the status drops both main
        // and additional choices.
        account.getUser().clearMainSpecialization();
        account.getUser().clearAdditionalSpecializations();
        getViewState().setProfessionalStatus(professionStatus);
    }

    public void showMainSpecializationSelectionDialog() {
        ProfessionStatus professionStatus = findCurrentProfessionStatus();
        getViewState().showMainSpecializationSelectionDialog(professionStatus, account.getUser().getMainSpecialization());
    }

    public void onMainSpecializationChosen(Integer specializationId) {
        ProfessionStatus professionStatus = findCurrentProfessionStatus();

        if (professionStatus != null) {
            // A new main specialization resets the additional ones, since the main is excluded
            // from their options.
            account.getUser().clearAdditionalSpecializations();
            // An id not found in the status's list leaves the account unchanged.
            Specialization specialization = CollectionUtils.findById(professionStatus.getSpecializations(), specializationId);

            if (specialization != null) {
                specialization.setMain(true);
                account.getUser().setMainSpecialization(specialization);
                getViewState().showMainSpecialization(specialization, account.getUser().getProfessionStatus());
            }
        }
    }


    public void onRequestRetry() {
        // Retries only while the inherited requestTag is the specializations tag.
        if (requestTag.equals(specializationsRequestTag)) {
            loadSpecializations();
        }
    }


    @Nullable
    private ProfessionStatus findCurrentProfessionStatus() {
        for (ProfessionStatus status : professionStatuses) {
            // Matches on id, not on object identity, because the user's status and the loaded
            // statuses are separate objects.
            if (status.getId() == account.getUser().getProfessionStatus().getId()) {
                return status;
            }
        }
        return null;
    }

    /**
     * список всех специализаций кроме основной
     *
     * @param professionStatus профессиональный статус пользователя
     * @return список дополнительных специализаций
     */
    private List<Specialization> getAdditionalSpecializationOptions(ProfessionStatus professionStatus) {
        List<Specialization> additionalSpecializationOptions = new ArrayList<>();

        for (Specialization spec : professionStatus.getSpecializations()) {
            // Example: specializations with ids 3, 5 and 7 and a main of 5 give the options [3,
            // 7].
            if (spec.getId() != account.getUser().getMainSpecialization().getId()) {
                additionalSpecializationOptions.add(spec);
            }
        }


        return additionalSpecializationOptions;
    }

    public void onAdditionalSpecializationsChosen(List<Integer> selectedSpecializationIds) {
        ProfessionStatus professionStatus = findCurrentProfessionStatus();

        if (professionStatus != null) {
            // Keeps the status's specializations whose ids are in the chosen list, in the status's
            // order; ids not in that status are dropped.
            List<Specialization> specializations = CollectionUtils.filter(
                    professionStatus.getSpecializations(),
                    spec -> isSpecializationSelected(selectedSpecializationIds, spec)
            );

            account.getUser().setAdditionalSpecializations(specializations);
            getViewState().showAdditionalSpecializations(account.getUser().getAdditionalSpecializationsString());
        }
    }

    private static boolean isSpecializationSelected(List selectedSpecializationIds, Specialization spec) {
        // The id is looked up with contains on the raw List, so the match uses equals on the
        // element type.
        return selectedSpecializationIds.contains(spec.getId());
    }

    public void saveProfile(String firstName, String lastName, String patronymic, String yearOfBirth) {

        getViewState().clearAllInputErrors();

        // Checks run in order and stop at the first failure: a blank first name, then a missing
        // main specialization.
        if (StringUtils.isBlank(firstName)) {
            getViewState().showErrorFirstName();
        } else if (account.getUser().getMainSpecialization() == null) {
            getViewState().showErrorMainSpecialization();
        } else {
            getViewState().showLoader();
            final AccountDataRequest requestBody = new AccountDataRequest();
            requestBody.setCityId(account.getUser().getCity().getId());
            // removeWhitespace is applied to each name part before sending.
            requestBody.setFirstName(FormatUtils.removeWhitespace(firstName));
            requestBody.setLastName(FormatUtils.removeWhitespace(lastName));
            requestBody.setPatronymic(FormatUtils.removeWhitespace(patronymic));
            requestBody.setProfessionStatusId(account.getUser().getProfessionStatus().getId());
            requestBody.setSpecializations(account.getUser().getSelectedSpecializations());
            requestBody.setGenderId(account.getUser().getGender());
            requestBody.setGradeId(account.getUser().getGrade());
            requestBody.setYearOfBirth(yearOfBirth);

            apiClient.updateAccount(requestBody, null, null);
        }
    }

    @Subscribe
    public void onEvent(AccountResponseEvent event) {
        // The saved account replaces the stored one before the analytics user properties refresh,
        // so they read the new data.
        accountStore.saveAccount(event.getResponse().getData().getAccount());

        AnalyticsHelper.getInstance().updateUserProperties();

        // With an avatar picked, closing waits for the upload reply; without one, the screen
        // closes now.
        if (!TextUtils.isEmpty(avatarPath)) {
            uploadAvatar();
        } else {
            getViewState().closeScreen();
        }
    }

    @Subscribe
    public void onEvent(AccountUploadAvatarEvent event) {
        accountStore.saveAccount(event.getResponse().getData().getAccount());
        getViewState().closeScreen();
    }

    private boolean uploadAvatar() {
        // The result shows only whether a path is set. The upload request is sent only when the
        // file lookup returns non-null.
        if (!TextUtils.isEmpty(avatarPath)) {
            final File imageFile = avatarStore.getFile(avatarPath);

            if (imageFile != null) {
                getViewState().showLoader();
                apiClient.uploadAvatar(imageFile);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onEvent(ErrorResponseEvent event) {

        // Specialization load errors go to base handling, which covers the retry flow. Every other
        // error hides the loader and shows the server message.
        if (event.getRequestTag().equals(specializationsRequestTag)) {
            super.onEvent(event);
        } else {
            getViewState().hideLoader();
            getViewState().showMessage(event.getResponse().getMessage());
        }
    }
}
