/*
 * Implements ProfileView by recording each call as a command object and also forwarding it to
 * every attached view. Each public method builds its matching inner event and hands it to
 * viewCommands.beforeApply. It then calls the views and viewCommands.afterApply, while the event's
 * apply(view) repeats the same call later with its stored arguments. The queue inside viewCommands
 * is the state all methods share. The strategy class passed to each event's constructor decides
 * whether that command stays queued for replay or is dropped after it runs once.
 * handleRequestError, handleRetry, showLoader, hideLoader and handleNoConnectionEvent are not
 * declared in ProfileView itself and reach it through BaseView.
 */
package ui.profile;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.Account;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps every view call in a command, hands it to the command queue and
 * forwards it to the attached views.
 */
public class ProfileViewDispatcher
        extends MvpViewState<ProfileView>
        implements ProfileView {

    /**
     * Every method below keeps the same order: build the event, pass it to viewCommands.beforeApply, and only if views
     * holds at least one view, call each view and then pass the same event to viewCommands.afterApply. With views null or
     * empty, no view is called and viewCommands.afterApply is skipped, but viewCommands.beforeApply has already received the event.
     */
    @Override
    public void showMainSpecializationError() {
        // The event is built before the view check because viewCommands keeps it as state. With
        // AddToEndSingleStrategy it replaces any ShowErrorMainSpecializationEvent already queued,
        // so only the latest one is replayed.
        ShowErrorMainSpecializationEvent event = new ShowErrorMainSpecializationEvent();
        // viewCommands.beforeApply runs before the null check, so it gets the event even when no view is attached.
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            // Attached views get the call directly here; the queued copy serves views that attach
            // or reattach afterwards, through apply(view).
            for (ProfileView view : views) view.showMainSpecializationError();
            // This runs after the loop, so an exception thrown by any view leaves viewCommands.afterApply uncalled for
            // this event.
            viewCommands.afterApply(event);
        }
    }

    /**
     * This event uses OneExecutionStateStrategy, so with no view attached it waits in the queue.
     * The first view to attach runs it once, and then it is dropped.
     */
    @Override
    public void showFilePicker() {
        ShowFilePickerEvent event = new ShowFilePickerEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showFilePicker();
            viewCommands.afterApply(event);
        }
    }

    /**
     * Both arguments go into one event, so a later call replaces the queued pair as a whole. For
     * example, calling with (A, s1) and then (B, s2) leaves only (B, s2) to replay.
     */
    @Override
    public void showMainSpecialization(Specialization specialization, ProfessionStatus status) {
        ShowMainSpecializationEvent event = new ShowMainSpecializationEvent(specialization, status);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showMainSpecialization(specialization, status);
            viewCommands.afterApply(event);
        }
    }

    /**
     * The dialog event runs once. After the views here receive it, afterApply drops it from the
     * queue, so a view that attaches later does not reopen the dialog.
     */
    @Override
    public void showAdditionalSpecializationDialog(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
        ShowAdditionalSpecializationDialogEvent event = new ShowAdditionalSpecializationDialogEvent(status, specializations, selectedSpecializations);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
            viewCommands.afterApply(event);
        }
    }

    /**
     * showGrade and showGradeDialog build different event classes, so a queued grade and a pending
     * grade dialog never replace each other.
     */
    @Override
    public void showGrade(Grade grade) {
        ShowGradeEvent event = new ShowGradeEvent(grade);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showGrade(grade);
            viewCommands.afterApply(event);
        }
    }

    /**
     * The event's tag is handleRequestErrorEvent, not the method name. With AddToEndSingleStrategy
     * only the last error message stays queued and is replayed.
     */
    @Override
    public void handleRequestError(String message) {
        HandleRequestErrorEvent event = new HandleRequestErrorEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.handleRequestError(message);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so after it has run the retry call stays in the queue
     * and is repeated for any view that attaches later.
     */
    @Override
    public void handleRetry() {
        HandleRetryEvent event = new HandleRetryEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.handleRetry();
            viewCommands.afterApply(event);
        }
    }

    /**
     * ShowLoaderEvent and HideLoaderEvent are separate classes, so the latest of each stays queued
     * and replay follows queue order. For example, show then hide gives [Show, Hide] and ends
     * hidden; another show removes the old Show and appends, giving [Hide, Show], which ends
     * showing.
     */
    @Override
    public void showLoader() {
        ShowLoaderEvent event = new ShowLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showLoader();
            viewCommands.afterApply(event);
        }
    }

    /**
     * The parameter selectedGene is passed on unchanged to the views and lands in the event's
     * gender field.
     */
    @Override
    public void showGenderDialog(Gender selectedGene) {
        ShowGenderDialogEvent event = new ShowGenderDialogEvent(selectedGene);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showGenderDialog(selectedGene);
            viewCommands.afterApply(event);
        }
    }

    /**
     * This uses a different event class from showGenderDialog, so the shown gender stays queued
     * while a gender dialog is still waiting, and each is applied on its own.
     */
    @Override
    public void showGender(Gender gender) {
        ShowGenderEvent event = new ShowGenderEvent(gender);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showGender(gender);
            viewCommands.afterApply(event);
        }
    }

    /**
     * The arguments keep their positions. url becomes the event's avatarPath and defaultAvatar its
     * avatarName, matching the avatarUrl and avatarName order that ProfileView declares.
     */
    @Override
    public void setAvatar(String url, String defaultAvatar) {
        SetAvatarEvent event = new SetAvatarEvent(url, defaultAvatar);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.setAvatar(url, defaultAvatar);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Selected is stored as the event's specialization field. The dialog runs once and is then
     * dropped, so reattaching does not show it again.
     */
    @Override
    public void showMainSpecializationSelectionDialog(ProfessionStatus status, Specialization selected) {
        ShowMainSpecializationSelectionDialogEvent event = new ShowMainSpecializationSelectionDialogEvent(status, selected);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showMainSpecializationSelectionDialog(status, selected);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Only the latest city stays queued, because adding a ShowCityEvent removes the earlier one.
     */
    @Override
    public void showCity(City city) {
        ShowCityEvent event = new ShowCityEvent(city);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showCity(city);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Two grade dialogs requested while no view is attached are both kept, since
     * OneExecutionStateStrategy adds without removing, and both run when a view attaches.
     */
    @Override
    public void showGradeDialog(Grade selectedGrade) {
        ShowGradeDialogEvent event = new ShowGradeDialogEvent(selectedGrade);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showGradeDialog(selectedGrade);
            viewCommands.afterApply(event);
        }
    }

    /**
     * CloseScreenEvent uses AddToEndSingleStrategy, so unlike the dialog events it stays in the
     * queue after being applied, and it is applied again to any view that attaches afterwards.
     */
    @Override
    public void closeScreen() {
        CloseScreenEvent event = new CloseScreenEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.closeScreen();
            viewCommands.afterApply(event);
        }
    }

    /**
     * A message sent while no view is attached waits in the queue. Two such messages are both kept
     * and shown in order by the first view to attach, and then dropped.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageEvent event = new ShowMessageEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showMessage(message);
            viewCommands.afterApply(event);
        }
    }

    /**
     * After the attached views open the crop screen for this Uri, the command is dropped, so
     * reattaching a view does not open the screen again.
     */
    @Override
    public void openScreenCropImage(Uri imageUri) {
        OpenScreenCropImageEvent event = new OpenScreenCropImageEvent(imageUri);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.openScreenCropImage(imageUri);
            viewCommands.afterApply(event);
        }
    }

    /**
     * This sets the shown status and stays queued for replay. The status dialog is a separate,
     * one-time event, so the two do not affect each other in the queue.
     */
    @Override
    public void setProfessionalStatus(ProfessionStatus status) {
        SetProfessionalStatusEvent event = new SetProfessionalStatusEvent(status);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.setProfessionalStatus(status);
            viewCommands.afterApply(event);
        }
    }

    /**
     * The Account reference goes both to the views and into the event; a later replay shows
     * whatever state that object holds at that moment.
     */
    @Override
    public void showProfileInfo(Account account) {
        ShowProfileInfoEvent event = new ShowProfileInfoEvent(account);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showProfileInfo(account);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Both the full statuses list and the selected one reach the dialog. For example, three
     * statuses with the second selected are shown once, and the command is then dropped.
     */
    @Override
    public void showProfessionalStatusDialog(List<ProfessionStatus> statuses, ProfessionStatus selected) {
        ShowProfessionalStatusDialogEvent event = new ShowProfessionalStatusDialogEvent(statuses, selected);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showProfessionalStatusDialog(statuses, selected);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Only the latest name stays queued, so several quick calls replay as one call carrying the
     * last name.
     */
    @Override
    public void showAdditionalSpecializations(String specializationName) {
        ShowAdditionalSpecializationsEvent event = new ShowAdditionalSpecializationsEvent(specializationName);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showAdditionalSpecializations(specializationName);
            viewCommands.afterApply(event);
        }
    }

    /**
     * This pairs with showLoader. Whichever of the two was called last sits later in the queue, so
     * a replay ends in that state.
     */
    @Override
    public void hideLoader() {
        HideLoaderEvent event = new HideLoaderEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.hideLoader();
            viewCommands.afterApply(event);
        }
    }

    /**
     * ShowErrorFirstNameEvent and ClearAllInputErrorsEvent are separate classes, so both can be
     * queued and replay follows their order. For example, error then clear ends cleared, and a new
     * error after that moves to the end and is applied last.
     */
    @Override
    public void showErrorFirstName() {
        ShowErrorFirstNameEvent event = new ShowErrorFirstNameEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.showErrorFirstName();
            viewCommands.afterApply(event);
        }
    }

    /**
     * Each call moves this event to the end of the queue, so it is applied after any input-error
     * event queued earlier and undoes it on replay.
     */
    @Override
    public void clearAllInputErrors() {
        ClearAllInputErrorsEvent event = new ClearAllInputErrorsEvent();
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.clearAllInputErrors();
            viewCommands.afterApply(event);
        }
    }

    /**
     * With AddToEndSingleStrategy only the latest no-connection message stays queued, and it keeps
     * being replayed to views that attach later.
     */
    @Override
    public void handleNoConnectionEvent(String message) {
        HandleNoConnectionEvent event = new HandleNoConnectionEvent(message);
        viewCommands.beforeApply(event);
        if (views != null && !views.isEmpty()) {
            for (ProfileView view : views) view.handleNoConnectionEvent(message);
            viewCommands.afterApply(event);
        }
    }

    /**
     * Each event is an inner, non-static class, so it holds a reference to the dispatcher that
     * built it. apply(view) repeats the original call with the stored arguments.
     */
    public class ShowErrorMainSpecializationEvent extends ViewCommand<ProfileView> {

        ShowErrorMainSpecializationEvent() {
            // The tag string differs from the method name showMainSpecializationError. The call
            // made in apply(view) does not depend on the tag.
            super("showErrorMainSpecialization", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            // During replay the queue calls this for one view at a time, not for every attached
            // view.
            view.showMainSpecializationError();
        }
    }

    public class ShowFilePickerEvent extends ViewCommand<ProfileView> {

        ShowFilePickerEvent() {
            // Dialogs, pickers, messages and screen openings in this class pass OneExecutionStateStrategy. Calls that
            // set displayed state pass AddToEndSingleStrategy. A new event should follow the class used by its
            // closest match.
            super("showFilePickerDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showFilePicker();
        }
    }

    public class ShowMainSpecializationEvent extends ViewCommand<ProfileView> {

        /**
         * The fields are final, so the pair is fixed once the event is built. The constructor
         * stores the references it is given rather than copies.
         */
        public final Specialization specialization;
        public final ProfessionStatus status;

        ShowMainSpecializationEvent(Specialization specialization, ProfessionStatus status) {
            super("showMainSpecialization", AddToEndSingleStrategy.class);
            this.specialization = specialization;
            this.status = status;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMainSpecialization(specialization, status);
        }
    }

    public class ShowAdditionalSpecializationDialogEvent extends ViewCommand<ProfileView> {

        public final ProfessionStatus status;
        public final List<Specialization> specializations;
        public final List<Specialization> selectedSpecializations;

        ShowAdditionalSpecializationDialogEvent(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
            // The list references are stored as passed. Changes the caller makes to these lists
            // later are visible when apply(view) runs.
            super("showAdditionalSpecializationDialog", OneExecutionStateStrategy.class);
            this.status = status;
            this.specializations = specializations;
            this.selectedSpecializations = selectedSpecializations;
        }

        @Override
        public void apply(ProfileView view) {
            view.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
        }
    }

    public class ShowGradeEvent extends ViewCommand<ProfileView> {

        public final Grade grade;

        ShowGradeEvent(Grade grade) {
            super("showGrade", AddToEndSingleStrategy.class);
            this.grade = grade;
        }

        @Override
        public void apply(ProfileView view) {
            view.showGrade(grade);
        }
    }

    public class HandleRequestErrorEvent extends ViewCommand<ProfileView> {

        /**
         * Holds the message given to handleRequestError; apply(view) hands it back unchanged.
         */
        public final String errorMessage;

        HandleRequestErrorEvent(String errorMessage) {
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ProfileView view) {
            view.handleRequestError(errorMessage);
        }
    }

    public class HandleRetryEvent extends ViewCommand<ProfileView> {

        /**
         * It takes no arguments, so each HandleRetryEvent is alike and replay simply repeats the
         * call.
         */
        HandleRetryEvent() {
            super("handleRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.handleRetry();
        }
    }

    public class ShowLoaderEvent extends ViewCommand<ProfileView> {

        ShowLoaderEvent() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoader();
        }
    }

    public class ShowGenderDialogEvent extends ViewCommand<ProfileView> {

        /**
         * The field is named gender here, while the dispatcher's parameter is selectedGene; both
         * carry the same value.
         */
        public final Gender gender;

        ShowGenderDialogEvent(Gender selectedGene) {
            super("showGenderDialog", OneExecutionStateStrategy.class);
            this.gender = selectedGene;
        }

        @Override
        public void apply(ProfileView view) {
            view.showGenderDialog(gender);
        }
    }

    public class ShowGenderEvent extends ViewCommand<ProfileView> {

        public final Gender gender;

        ShowGenderEvent(Gender gender) {
            super("showGender", AddToEndSingleStrategy.class);
            this.gender = gender;
        }

        @Override
        public void apply(ProfileView view) {
            view.showGender(gender);
        }
    }

    public class SetAvatarEvent extends ViewCommand<ProfileView> {

        /**
         * avatarPath holds setAvatar's url argument and avatarName holds its defaultAvatar
         * argument.
         */
        public final String avatarPath;
        public final String avatarName;

        SetAvatarEvent(String avatarPath, String avatarName) {
            super("setAvatar", AddToEndSingleStrategy.class);
            this.avatarPath = avatarPath;
            this.avatarName = avatarName;
        }

        @Override
        public void apply(ProfileView view) {
            view.setAvatar(avatarPath, avatarName);
        }
    }

    public class ShowMainSpecializationSelectionDialogEvent extends ViewCommand<ProfileView> {

        public final ProfessionStatus status;
        public final Specialization specialization;

        ShowMainSpecializationSelectionDialogEvent(ProfessionStatus status, Specialization specialization) {
            super("showMainSpecializationSelectionDialog", OneExecutionStateStrategy.class);
            this.status = status;
            this.specialization = specialization;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMainSpecializationSelectionDialog(status, specialization);
        }
    }

    public class ShowCityEvent extends ViewCommand<ProfileView> {

        public final City city;

        ShowCityEvent(City city) {
            super("showCity", AddToEndSingleStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(ProfileView view) {
            view.showCity(city);
        }
    }

    public class ShowGradeDialogEvent extends ViewCommand<ProfileView> {

        public final Grade grade;

        ShowGradeDialogEvent(Grade grade) {
            super("showGradeDialog", OneExecutionStateStrategy.class);
            this.grade = grade;
        }

        @Override
        public void apply(ProfileView view) {
            view.showGradeDialog(grade);
        }
    }

    public class CloseScreenEvent extends ViewCommand<ProfileView> {

        CloseScreenEvent() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.closeScreen();
        }
    }

    public class ShowMessageEvent extends ViewCommand<ProfileView> {

        public final String message;

        ShowMessageEvent(String message) {
            // Uses OneExecutionStateStrategy like the dialog events, although most other single-value display events
            // use AddToEndSingleStrategy.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMessage(message);
        }
    }

    public class OpenScreenCropImageEvent extends ViewCommand<ProfileView> {

        /**
         * The Uri reference is stored as given and passed unchanged to openScreenCropImage on
         * apply.
         */
        public final Uri uri;

        OpenScreenCropImageEvent(Uri uri) {
            super("openScreenCropImage", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ProfileView view) {
            view.openScreenCropImage(uri);
        }
    }

    public class SetProfessionalStatusEvent extends ViewCommand<ProfileView> {

        public final ProfessionStatus status;

        SetProfessionalStatusEvent(ProfessionStatus status) {
            super("setProfessionalStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(ProfileView view) {
            view.setProfessionalStatus(status);
        }
    }

    public class ShowProfileInfoEvent extends ViewCommand<ProfileView> {

        /**
         * The constructor stores the Account reference passed in, so replay shows the state that
         * object has when apply(view) runs.
         */
        public final Account account;

        ShowProfileInfoEvent(Account account) {
            super("showProfileInfo", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfileInfo(account);
        }
    }

    public class ShowProfessionalStatusDialogEvent extends ViewCommand<ProfileView> {

        public final List<ProfessionStatus> statuses;
        /**
         * The selected entry the dialog receives alongside the full statuses list.
         */
        public final ProfessionStatus status;

        /**
         * Holds the caller's statuses list, not a copy. A later change to that list shows up in
         * apply(view).
         */
        ShowProfessionalStatusDialogEvent(List<ProfessionStatus> statuses, ProfessionStatus status) {
            super("showProfessionalStatusDialog", OneExecutionStateStrategy.class);
            this.statuses = statuses;
            this.status = status;
        }

        @Override
        public void apply(ProfileView view) {
            view.showProfessionalStatusDialog(statuses, status);
        }
    }

    public class ShowAdditionalSpecializationsEvent extends ViewCommand<ProfileView> {

        /**
         * Holds the specializationName argument from showAdditionalSpecializations under the name
         * query, the parameter name ProfileView uses.
         */
        public final String query;

        ShowAdditionalSpecializationsEvent(String query) {
            super("showAdditionalSpecializations", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(ProfileView view) {
            view.showAdditionalSpecializations(query);
        }
    }

    public class HideLoaderEvent extends ViewCommand<ProfileView> {

        HideLoaderEvent() {
            // It uses the same strategy as ShowLoaderEvent but not the same class, so neither
            // removes the other from the queue.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideLoader();
        }
    }

    public class ShowErrorFirstNameEvent extends ViewCommand<ProfileView> {

        ShowErrorFirstNameEvent() {
            super("showErrorFirstName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showErrorFirstName();
        }
    }

    public class ClearAllInputErrorsEvent extends ViewCommand<ProfileView> {

        ClearAllInputErrorsEvent() {
            super("clearAllInputErrors", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.clearAllInputErrors();
        }
    }

    public class HandleNoConnectionEvent extends ViewCommand<ProfileView> {

        /**
         * Holds the message given to handleNoConnectionEvent; the dispatcher calls it message and
         * the event calls it reason.
         */
        public final String reason;

        HandleNoConnectionEvent(String reason) {
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.reason = reason;
        }

        @Override
        public void apply(ProfileView view) {
            view.handleNoConnectionEvent(reason);
        }
    }
}
