package ui.profile;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.Account;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;

/**
 * Wraps every view call in a command, hands it to the command queue and
 * forwards it to the attached views.
 */
public class ProfileViewDispatcher
        extends g2.a_2<ProfileView>
        implements ProfileView {

    /**
     * Every method below keeps the same order: build the event, pass it to a.b, and only if b
     * holds at least one view, call each view and then pass the same event to a.a. With b null or
     * empty, no view is called and a.a is skipped, but a.b has already received the event.
     */
    @Override
    public void showMainSpecializationError() {
        ShowErrorMainSpecializationEvent event = new ShowErrorMainSpecializationEvent();
        // a.b runs before the null check, so it gets the event even when no view is attached.
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showMainSpecializationError();
            // This runs after the loop, so an exception thrown by any view leaves a.a uncalled for
            // this event.
            a.a(event);
        }
    }

    @Override
    public void showFilePicker() {
        ShowFilePickerEvent event = new ShowFilePickerEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showFilePicker();
            a.a(event);
        }
    }

    @Override
    public void showMainSpecialization(Specialization specialization, ProfessionStatus status) {
        ShowMainSpecializationEvent event = new ShowMainSpecializationEvent(specialization, status);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showMainSpecialization(specialization, status);
            a.a(event);
        }
    }

    @Override
    public void showAdditionalSpecializationDialog(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
        // The event keeps the same list references that go to the views, not copies.
        ShowAdditionalSpecializationDialogEvent event = new ShowAdditionalSpecializationDialogEvent(status, specializations, selectedSpecializations);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
            a.a(event);
        }
    }

    @Override
    public void showGrade(Grade grade) {
        ShowGradeEvent event = new ShowGradeEvent(grade);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showGrade(grade);
            a.a(event);
        }
    }

    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.handleRequestError(message);
            a.a(event);
        }
    }

    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.handleRetry();
            a.a(event);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showLoader();
            a.a(event);
        }
    }

    @Override
    public void showGenderDialog(Gender selectedGene) {
        ShowGenderDialogEvent event = new ShowGenderDialogEvent(selectedGene);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showGenderDialog(selectedGene);
            a.a(event);
        }
    }

    @Override
    public void showGender(Gender gender) {
        ShowGenderEvent event = new ShowGenderEvent(gender);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showGender(gender);
            a.a(event);
        }
    }

    @Override
    public void setAvatar(String url, String defaultAvatar) {
        SetAvatarEvent event = new SetAvatarEvent(url, defaultAvatar);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.setAvatar(url, defaultAvatar);
            a.a(event);
        }
    }

    @Override
    public void showMainSpecializationSelectionDialog(ProfessionStatus status, Specialization selected) {
        ShowMainSpecializationSelectionDialogEvent event = new ShowMainSpecializationSelectionDialogEvent(status, selected);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showMainSpecializationSelectionDialog(status, selected);
            a.a(event);
        }
    }

    @Override
    public void showCity(City city) {
        ShowCityEvent event = new ShowCityEvent(city);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showCity(city);
            a.a(event);
        }
    }

    @Override
    public void showGradeDialog(Grade selectedGrade) {
        ShowGradeDialogEvent event = new ShowGradeDialogEvent(selectedGrade);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showGradeDialog(selectedGrade);
            a.a(event);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenEvent event = new CloseScreenEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.closeScreen();
            a.a(event);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageEvent event = new ShowMessageEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showMessage(message);
            a.a(event);
        }
    }

    @Override
    public void openScreenCropImage(Uri imageUri) {
        OpenScreenCropImageEvent event = new OpenScreenCropImageEvent(imageUri);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.openScreenCropImage(imageUri);
            a.a(event);
        }
    }

    @Override
    public void setProfessionalStatus(ProfessionStatus status) {
        SetProfessionalStatusEvent event = new SetProfessionalStatusEvent(status);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.setProfessionalStatus(status);
            a.a(event);
        }
    }

    @Override
    public void showProfileInfo(Account account) {
        ShowProfileInfoEvent event = new ShowProfileInfoEvent(account);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showProfileInfo(account);
            a.a(event);
        }
    }

    @Override
    public void showProfessionalStatusDialog(List<ProfessionStatus> statuses, ProfessionStatus selected) {
        ShowProfessionalStatusDialogEvent event = new ShowProfessionalStatusDialogEvent(statuses, selected);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showProfessionalStatusDialog(statuses, selected);
            a.a(event);
        }
    }

    @Override
    public void showAdditionalSpecializations(String specializationName) {
        ShowAdditionalSpecializationsEvent event = new ShowAdditionalSpecializationsEvent(specializationName);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showAdditionalSpecializations(specializationName);
            a.a(event);
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.hideLoader();
            a.a(event);
        }
    }

    @Override
    public void showErrorFirstName() {
        ShowErrorFirstNameEvent event = new ShowErrorFirstNameEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.showErrorFirstName();
            a.a(event);
        }
    }

    @Override
    public void clearAllInputErrors() {
        ClearAllInputErrorsEvent event = new ClearAllInputErrorsEvent();
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.clearAllInputErrors();
            a.a(event);
        }
    }

    @Override
    public void handleNoConnectionEvent(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        a.b(event);
        if (b != null && !b.isEmpty()) {
            for (ProfileView view : b) view.handleNoConnectionEvent(message);
            a.a(event);
        }
    }

    /**
     * Each event is an inner, non-static class, so it holds a reference to the dispatcher that
     * built it. a(view) repeats the original call with the stored arguments.
     */
    public class ShowErrorMainSpecializationEvent extends g2.b_2<ProfileView> {

        ShowErrorMainSpecializationEvent() {
            // The tag string differs from the method name showMainSpecializationError. The call
            // made in a(view) does not depend on the tag.
            super("showErrorMainSpecialization", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showMainSpecializationError();
        }
    }

    public class ShowFilePickerEvent extends g2.b_2<ProfileView> {

        ShowFilePickerEvent() {
            // Dialogs, pickers, messages and screen openings in this class pass h2.c_2. Calls that
            // set displayed state pass h2.a_2. A new event should follow the class used by its
            // closest match.
            super("showFilePickerDialog", h2.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showFilePicker();
        }
    }

    public class ShowMainSpecializationEvent extends g2.b_2<ProfileView> {

        public final Specialization specialization;
        public final ProfessionStatus status;

        ShowMainSpecializationEvent(Specialization specialization, ProfessionStatus status) {
            super("showMainSpecialization", h2.a_2.class);
            this.specialization = specialization;
            this.status = status;
        }

        @Override
        public void a(ProfileView view) {
            view.showMainSpecialization(specialization, status);
        }
    }

    public class ShowAdditionalSpecializationDialogEvent extends g2.b_2<ProfileView> {

        public final ProfessionStatus status;
        public final List<Specialization> specializations;
        public final List<Specialization> selectedSpecializations;

        ShowAdditionalSpecializationDialogEvent(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
            // The list references are stored as passed. Changes the caller makes to these lists
            // later are visible when a(view) runs.
            super("showAdditionalSpecializationDialog", h2.c_2.class);
            this.status = status;
            this.specializations = specializations;
            this.selectedSpecializations = selectedSpecializations;
        }

        @Override
        public void a(ProfileView view) {
            view.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
        }
    }

    public class ShowGradeEvent extends g2.b_2<ProfileView> {

        public final Grade grade;

        ShowGradeEvent(Grade grade) {
            super("showGrade", h2.a_2.class);
            this.grade = grade;
        }

        @Override
        public void a(ProfileView view) {
            view.showGrade(grade);
        }
    }

    public class HandleRequestErrorEvent extends g2.b_2<ProfileView> {

        public final String errorMessage;

        HandleRequestErrorEvent(String errorMessage) {
            // This tag carries an "Event" suffix that the view method handleRequestError lacks.
            super("handleRequestErrorEvent", h2.a_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(ProfileView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class HandleRetryEvent extends g2.b_2<ProfileView> {

        HandleRetryEvent() {
            super("handleRetry", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends g2.b_2<ProfileView> {

        ShowLoaderEvent() {
            super("showLoader", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showLoader();
        }
    }

    public class ShowGenderDialogEvent extends g2.b_2<ProfileView> {

        public final Gender gender;

        ShowGenderDialogEvent(Gender selectedGene) {
            super("showGenderDialog", h2.c_2.class);
            // The argument named selectedGene is stored as gender and handed unchanged to
            // showGenderDialog.
            this.gender = selectedGene;
        }

        @Override
        public void a(ProfileView view) {
            view.showGenderDialog(gender);
        }
    }

    public class ShowGenderEvent extends g2.b_2<ProfileView> {

        public final Gender gender;

        ShowGenderEvent(Gender gender) {
            super("showGender", h2.a_2.class);
            this.gender = gender;
        }

        @Override
        public void a(ProfileView view) {
            view.showGender(gender);
        }
    }

    public class SetAvatarEvent extends g2.b_2<ProfileView> {

        public final String avatarPath;
        public final String avatarName;

        /**
         * Arguments map by position from setAvatar: url becomes avatarPath and defaultAvatar
         * becomes avatarName. The view receives them in the same order.
         */
        SetAvatarEvent(String avatarPath, String avatarName) {
            super("setAvatar", h2.a_2.class);
            this.avatarPath = avatarPath;
            this.avatarName = avatarName;
        }

        @Override
        public void a(ProfileView view) {
            view.setAvatar(avatarPath, avatarName);
        }
    }

    public class ShowMainSpecializationSelectionDialogEvent extends g2.b_2<ProfileView> {

        public final ProfessionStatus status;
        public final Specialization specialization;

        ShowMainSpecializationSelectionDialogEvent(ProfessionStatus status, Specialization specialization) {
            super("showMainSpecializationSelectionDialog", h2.c_2.class);
            this.status = status;
            this.specialization = specialization;
        }

        @Override
        public void a(ProfileView view) {
            view.showMainSpecializationSelectionDialog(status, specialization);
        }
    }

    public class ShowCityEvent extends g2.b_2<ProfileView> {

        public final City city;

        ShowCityEvent(City city) {
            super("showCity", h2.a_2.class);
            this.city = city;
        }

        @Override
        public void a(ProfileView view) {
            view.showCity(city);
        }
    }

    public class ShowGradeDialogEvent extends g2.b_2<ProfileView> {

        public final Grade grade;

        ShowGradeDialogEvent(Grade grade) {
            super("showGradeDialog", h2.c_2.class);
            this.grade = grade;
        }

        @Override
        public void a(ProfileView view) {
            view.showGradeDialog(grade);
        }
    }

    public class CloseScreenEvent extends g2.b_2<ProfileView> {

        CloseScreenEvent() {
            super("closeScreen", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.closeScreen();
        }
    }

    public class ShowMessageEvent extends g2.b_2<ProfileView> {

        public final String message;

        ShowMessageEvent(String message) {
            // Uses h2.c_2 like the dialog events, although most other single-value display events
            // use h2.a_2.
            super("showMessage", h2.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ProfileView view) {
            view.showMessage(message);
        }
    }

    public class OpenScreenCropImageEvent extends g2.b_2<ProfileView> {

        public final Uri uri;

        OpenScreenCropImageEvent(Uri uri) {
            super("openScreenCropImage", h2.c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(ProfileView view) {
            view.openScreenCropImage(uri);
        }
    }

    public class SetProfessionalStatusEvent extends g2.b_2<ProfileView> {

        public final ProfessionStatus status;

        SetProfessionalStatusEvent(ProfessionStatus status) {
            super("setProfessionalStatus", h2.a_2.class);
            this.status = status;
        }

        @Override
        public void a(ProfileView view) {
            view.setProfessionalStatus(status);
        }
    }

    public class ShowProfileInfoEvent extends g2.b_2<ProfileView> {

        public final Account account;

        ShowProfileInfoEvent(Account account) {
            super("showProfileInfo", h2.a_2.class);
            this.account = account;
        }

        @Override
        public void a(ProfileView view) {
            view.showProfileInfo(account);
        }
    }

    public class ShowProfessionalStatusDialogEvent extends g2.b_2<ProfileView> {

        public final List<ProfessionStatus> statuses;
        public final ProfessionStatus status;

        /**
         * Holds the caller's statuses list, not a copy. A later change to that list shows up in
         * a(view).
         */
        ShowProfessionalStatusDialogEvent(List<ProfessionStatus> statuses, ProfessionStatus status) {
            super("showProfessionalStatusDialog", h2.c_2.class);
            this.statuses = statuses;
            this.status = status;
        }

        @Override
        public void a(ProfileView view) {
            view.showProfessionalStatusDialog(statuses, status);
        }
    }

    public class ShowAdditionalSpecializationsEvent extends g2.b_2<ProfileView> {

        public final String query;

        /**
         * The specializationName from showAdditionalSpecializations arrives here and is stored as
         * query, the parameter name ProfileView uses.
         */
        ShowAdditionalSpecializationsEvent(String query) {
            super("showAdditionalSpecializations", h2.a_2.class);
            this.query = query;
        }

        @Override
        public void a(ProfileView view) {
            view.showAdditionalSpecializations(query);
        }
    }

    public class HideLoaderEvent extends g2.b_2<ProfileView> {

        HideLoaderEvent() {
            super("hideLoader", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideLoader();
        }
    }

    public class ShowErrorFirstNameEvent extends g2.b_2<ProfileView> {

        ShowErrorFirstNameEvent() {
            super("showErrorFirstName", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showErrorFirstName();
        }
    }

    public class ClearAllInputErrorsEvent extends g2.b_2<ProfileView> {

        ClearAllInputErrorsEvent() {
            super("clearAllInputErrors", h2.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.clearAllInputErrors();
        }
    }

    public class HandleNoConnectionEvent extends g2.b_2<ProfileView> {

        public final String reason;

        HandleNoConnectionEvent(String reason) {
            // Unlike the other tags, this one matches its method name, suffix included.
            super("handleNoConnectionEvent", h2.a_2.class);
            this.reason = reason;
        }

        @Override
        public void a(ProfileView view) {
            view.handleNoConnectionEvent(reason);
        }
    }
}
