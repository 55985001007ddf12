/*
 * Implements ProfileEditView as a Moxy view state, so a presenter can call it whether or not a
 * real view is attached. views and viewCommands come from MessageViewState. Each method records
 * its call as an inner ViewCommand and passes it to viewCommands.beforeApply, then returns at once
 * if there is no view. Otherwise it forwards the call to the attached views and reports the
 * command to viewCommands.afterApply. Commands keep their arguments by reference in final fields,
 * and the strategy class given to each super constructor decides whether Moxy replays the command
 * to a view attached later.
 */
package app.views;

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
 * Forwards every ProfileEditView call to each view in views and wraps the call in a command whose a
 * method repeats it on a single view. All methods here follow the same order. A new ProfileEditView
 * method needs both a forwarding method here and a matching command class.
 */
public class ProfileEditViewBroadcaster extends MessageViewState<ProfileEditView> implements ProfileEditView {
  @Override
  public void handleNoConnection(String message) {
    HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
    // The command is passed to viewCommands.beforeApply before the view check, so this step runs even when there is no
    // view and the method returns early.
    viewCommands.beforeApply(command);
    // When views is null or empty, nothing is forwarded and viewCommands.afterApply is never reached for this command.
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.handleNoConnection(message);
    }
    // This runs only after every view has returned. If one view throws, the views after it are
    // skipped and viewCommands.afterApply is not called.
    viewCommands.afterApply(command);
  }

  /**
   * Keeps the message so that a can repeat the call on whatever view it is given.
   */
  public class HandleNoConnectionEvent extends ViewCommand<ProfileEditView> {
    /**
     * Final and set once, so the replay passes exactly the string from the original call.
     */
    public final String errorMessage;

    HandleNoConnectionEvent(String message) {
      // This tag ends in "Event" and so differs from the method name, unlike most commands here.
      // Anything comparing tags must use this exact text.
      super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
      this.errorMessage = message;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.handleNoConnection(errorMessage);
    }
  }

  @Override
  public void showMainSpecialization(Specialization mainSpecialization, ProfessionStatus professionalStatus) {
    // Argument order is specialization first, then status, matching ProfileEditView.
    // ShowMainSpecializationSelectionDialogEvent takes the same two types in the opposite order.
    ShowMainSpecializationEvent command = new ShowMainSpecializationEvent(mainSpecialization, professionalStatus);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showMainSpecialization(mainSpecialization, professionalStatus);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Tag showMainSpecialization with AddToEndSingleStrategy: in Moxy a second call replaces the
   * queued first one. After showMainSpecialization(a, s1) and then (b, s2), only (b, s2) would be
   * replayed.
   */
  public class ShowMainSpecializationEvent extends ViewCommand<ProfileEditView> {
    public final Specialization specialization;
    public final ProfessionStatus status;

    ShowMainSpecializationEvent(Specialization specialization, ProfessionStatus status) {
      super("showMainSpecialization", AddToEndSingleStrategy.class);
      this.specialization = specialization;
      this.status = status;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showMainSpecialization(specialization, status);
    }
  }

  /**
   * No arguments, so the command has nothing to keep; each call creates a fresh
   * ShowFilePickerDialogEvent.
   */
  @Override
  public void showFilePickerDialog() {
    ShowFilePickerDialogEvent command = new ShowFilePickerDialogEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showFilePickerDialog();
    }
    // With a view present, afterApply under OneExecutionStateStrategy removes the command straight
    // after delivery. If the early return was taken instead, Moxy keeps the command until a view
    // attaches and then delivers it once.
    viewCommands.afterApply(command);
  }

  public class ShowFilePickerDialogEvent extends ViewCommand<ProfileEditView> {

    ShowFilePickerDialogEvent() {
      // Dialog, message and screen-opening commands in this file pass OneExecutionStateStrategy.class. All others
      // pass AddToEndSingleStrategy.class.
      super("showFilePickerDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showFilePickerDialog();
    }
  }

  /**
   * The error marker is kept with AddToEndSingleStrategy, and clearAllInputErrors has a different
   * tag, so it does not remove this command. After showErrorMainSpecialization() then
   * clearAllInputErrors(), both stay queued, and a view attached later replays the error and then
   * the clear, ending with no error shown.
   */
  @Override
  public void showErrorMainSpecialization() {
    ShowErrorMainSpecializationEvent command = new ShowErrorMainSpecializationEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showErrorMainSpecialization();
    }
    viewCommands.afterApply(command);
  }

  public class ShowErrorMainSpecializationEvent extends ViewCommand<ProfileEditView> {

    ShowErrorMainSpecializationEvent() {
      super("showErrorMainSpecialization", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showErrorMainSpecialization();
    }
  }

  @Override
  public void showAdditionalSpecializationDialog(ProfessionStatus professionStatus, List<Specialization> specializations, List<Specialization> selectedSpecializationList) {
    // The three arguments go into the command in the same order the view method takes them.
    ShowAdditionalSpecializationDialogEvent command = new ShowAdditionalSpecializationDialogEvent(professionStatus, specializations, selectedSpecializationList);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showAdditionalSpecializationDialog(professionStatus, specializations, selectedSpecializationList);
    }
    viewCommands.afterApply(command);
  }

  public class ShowAdditionalSpecializationDialogEvent extends ViewCommand<ProfileEditView> {
    public final ProfessionStatus status;
    public final List<Specialization> specializations;
    public final List<Specialization> selectedSpecializations;

    /**
     * Both lists are stored as passed, not copied. Changes the caller makes to them afterwards are
     * what a later sends to the view.
     */
    ShowAdditionalSpecializationDialogEvent(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
      // One-shot, so the status and both lists are held only until the dialog command has been
      // delivered.
      super("showAdditionalSpecializationDialog", OneExecutionStateStrategy.class);
      this.status = status;
      this.specializations = specializations;
      this.selectedSpecializations = selectedSpecializations;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
    }
  }

  /**
   * showGrade records the chosen grade with AddToEndSingleStrategy. showGradeDialog uses a
   * separate tag and the one-shot strategy, so the two never affect each other in the queue.
   */
  @Override
  public void showGrade(Grade grade) {
    ShowGradeEvent command = new ShowGradeEvent(grade);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showGrade(grade);
    }
    viewCommands.afterApply(command);
  }

  public class ShowGradeEvent extends ViewCommand<ProfileEditView> {
    public final Grade grade;

    ShowGradeEvent(Grade grade) {
      super("showGrade", AddToEndSingleStrategy.class);
      this.grade = grade;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showGrade(grade);
    }
  }

  /**
   * Tag handleRequestErrorEvent differs from handleNoConnectionEvent, so a queued no-connection
   * command is not replaced by a request error; both can sit in the queue together.
   */
  @Override
  public void handleRequestError(String message) {
    HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.handleRequestError(message);
    }
    viewCommands.afterApply(command);
  }

  public class HandleRequestErrorEvent extends ViewCommand<ProfileEditView> {
    public final String errorMessage;

    HandleRequestErrorEvent(String message) {
      // This tag also carries an "Event" suffix that the method name lacks.
      super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
      this.errorMessage = message;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.handleRequestError(errorMessage);
    }
  }

  /**
   * Takes no arguments. Repeated calls share the tag handleRetry, so Moxy keeps only the newest
   * one.
   */
  @Override
  public void handleRetry() {
    HandleRetryEvent command = new HandleRetryEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.handleRetry();
    }
    viewCommands.afterApply(command);
  }

  public class HandleRetryEvent extends ViewCommand<ProfileEditView> {

    HandleRetryEvent() {
      super("handleRetry", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.handleRetry();
    }
  }

  /**
   * gender is held only until this one-shot command has been delivered, unlike showGender, whose
   * command stays queued for replay.
   */
  @Override
  public void showGenderDialog(Gender gender) {
    ShowGenderDialogEvent command = new ShowGenderDialogEvent(gender);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showGenderDialog(gender);
    }
    viewCommands.afterApply(command);
  }

  public class ShowGenderDialogEvent extends ViewCommand<ProfileEditView> {
    public final Gender gender;

    ShowGenderDialogEvent(Gender gender) {
      super("showGenderDialog", OneExecutionStateStrategy.class);
      this.gender = gender;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showGenderDialog(gender);
    }
  }

  /**
   * showLoader and hideLoader use separate tags, so calling both leaves both queued in call order,
   * and a later view replays show then hide.
   */
  @Override
  public void showLoader() {
    ShowLoaderEvent command = new ShowLoaderEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showLoader();
    }
    viewCommands.afterApply(command);
  }

  public class ShowLoaderEvent extends ViewCommand<ProfileEditView> {

    ShowLoaderEvent() {
      super("showLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showLoader();
    }
  }

  /**
   * With AddToEndSingleStrategy, showGender(x) followed by showGender(y) leaves only the y command
   * queued, so a view attached later sees y alone.
   */
  @Override
  public void showGender(Gender gender) {
    ShowGenderEvent command = new ShowGenderEvent(gender);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showGender(gender);
    }
    viewCommands.afterApply(command);
  }

  public class ShowGenderEvent extends ViewCommand<ProfileEditView> {
    public final Gender gender;

    ShowGenderEvent(Gender gender) {
      super("showGender", AddToEndSingleStrategy.class);
      this.gender = gender;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showGender(gender);
    }
  }

  @Override
  public void setAvatar(String ppEndpoint, String photoUrl) {
    // ppEndpoint is stored in avatarUrl and photoUrl in avatarName. a passes them back in the same
    // order, so setAvatar still gets the arguments as first called.
    SetAvatarEvent command = new SetAvatarEvent(ppEndpoint, photoUrl);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.setAvatar(ppEndpoint, photoUrl);
    }
    viewCommands.afterApply(command);
  }

  public class SetAvatarEvent extends ViewCommand<ProfileEditView> {
    public final String avatarUrl;
    public final String avatarName;

    SetAvatarEvent(String avatarUrl, String avatarName) {
      super("setAvatar", AddToEndSingleStrategy.class);
      this.avatarUrl = avatarUrl;
      this.avatarName = avatarName;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.setAvatar(avatarUrl, avatarName);
    }
  }

  @Override
  public void showMainSpecializationSelectionDialog(ProfessionStatus status, Specialization specialization) {
    // Status comes first here, the reverse of showMainSpecialization. Swapping them is caught only
    // where the two types differ, which they always do here.
    ShowMainSpecializationSelectionDialogEvent command = new ShowMainSpecializationSelectionDialogEvent(status, specialization);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showMainSpecializationSelectionDialog(status, specialization);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The fields keep status before specialization, the same order in which apply passes them.
   */
  public class ShowMainSpecializationSelectionDialogEvent extends ViewCommand<ProfileEditView> {
    public final ProfessionStatus status;
    public final Specialization specialization;

    ShowMainSpecializationSelectionDialogEvent(ProfessionStatus status, Specialization specialization) {
      super("showMainSpecializationSelectionDialog", OneExecutionStateStrategy.class);
      this.status = status;
      this.specialization = specialization;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showMainSpecializationSelectionDialog(status, specialization);
    }
  }

  /**
   * The interface names this parameter selectedGrade; here it is grade, and it is stored in
   * ShowGradeDialogEvent.grade.
   */
  @Override
  public void showGradeDialog(Grade grade) {
    ShowGradeDialogEvent command = new ShowGradeDialogEvent(grade);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showGradeDialog(grade);
    }
    viewCommands.afterApply(command);
  }

  public class ShowGradeDialogEvent extends ViewCommand<ProfileEditView> {
    public final Grade grade;

    ShowGradeDialogEvent(Grade grade) {
      super("showGradeDialog", OneExecutionStateStrategy.class);
      this.grade = grade;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showGradeDialog(grade);
    }
  }

  /**
   * The city is stored by reference and replayed with AddToEndSingleStrategy, so only the latest
   * showCity call is kept.
   */
  @Override
  public void showCity(City city) {
    ShowCityEvent command = new ShowCityEvent(city);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showCity(city);
    }
    viewCommands.afterApply(command);
  }

  public class ShowCityEvent extends ViewCommand<ProfileEditView> {
    public final City city;

    ShowCityEvent(City city) {
      super("showCity", AddToEndSingleStrategy.class);
      this.city = city;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showCity(city);
    }
  }

  /**
   * closeScreen uses AddToEndSingleStrategy, not the one-shot strategy of the dialogs, so in Moxy
   * its command stays queued after delivery.
   */
  @Override
  public void closeScreen() {
    CloseScreenEvent command = new CloseScreenEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.closeScreen();
    }
    viewCommands.afterApply(command);
  }

  public class CloseScreenEvent extends ViewCommand<ProfileEditView> {

    CloseScreenEvent() {
      super("closeScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.closeScreen();
    }
  }

  @Override
  public void showMessage(String message) {
    // This one method satisfies both ProfileEditView and the showMessage it overrides from a
    // supertype. The interface's parameter name code arrives here as message.
    ShowMessageEvent command = new ShowMessageEvent(message);
    // If no view is attached, the return below skips afterApply. Moxy's OneExecutionStateStrategy
    // then holds the message until a view attaches and shows it there once.
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showMessage(message);
    }
    viewCommands.afterApply(command);
  }

  public class ShowMessageEvent extends ViewCommand<ProfileEditView> {
    public final String message;

    ShowMessageEvent(String message) {
      super("showMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showMessage(message);
    }
  }

  /**
   * uri is forwarded unchanged and kept as imageUri; the command is one-shot, like the dialogs.
   */
  @Override
  public void openScreenCropImage(Uri uri) {
    OpenScreenCropImageEvent command = new OpenScreenCropImageEvent(uri);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.openScreenCropImage(uri);
    }
    viewCommands.afterApply(command);
  }

  public class OpenScreenCropImageEvent extends ViewCommand<ProfileEditView> {
    public final Uri imageUri;

    OpenScreenCropImageEvent(Uri imageUri) {
      super("openScreenCropImage", OneExecutionStateStrategy.class);
      this.imageUri = imageUri;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.openScreenCropImage(imageUri);
    }
  }

  /**
   * Records the status with AddToEndSingleStrategy, so the newest setProfessionalStatus call
   * replaces any earlier queued one. showProfessionalStatusDialog has its own tag and is not
   * affected.
   */
  @Override
  public void setProfessionalStatus(ProfessionStatus status) {
    SetProfessionalStatusEvent command = new SetProfessionalStatusEvent(status);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.setProfessionalStatus(status);
    }
    viewCommands.afterApply(command);
  }

  public class SetProfessionalStatusEvent extends ViewCommand<ProfileEditView> {
    public final ProfessionStatus status;

    SetProfessionalStatusEvent(ProfessionStatus status) {
      super("setProfessionalStatus", AddToEndSingleStrategy.class);
      this.status = status;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.setProfessionalStatus(status);
    }
  }

  /**
   * The interface names these parameters values and selectedStatus; here they are list and
   * selected, and the command stores them as statuses and status.
   */
  @Override
  public void showProfessionalStatusDialog(List<ProfessionStatus> list, ProfessionStatus selected) {
    ShowProfessionalStatusDialogEvent command = new ShowProfessionalStatusDialogEvent(list, selected);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showProfessionalStatusDialog(list, selected);
    }
    viewCommands.afterApply(command);
  }

  public class ShowProfessionalStatusDialogEvent extends ViewCommand<ProfileEditView> {
    public final List<ProfessionStatus> statuses;
    public final ProfessionStatus status;

    /**
     * The status list is held by reference, so the list seen by a later call is the caller's
     * current list.
     */
    ShowProfessionalStatusDialogEvent(List<ProfessionStatus> statuses, ProfessionStatus status) {
      super("showProfessionalStatusDialog", OneExecutionStateStrategy.class);
      this.statuses = statuses;
      this.status = status;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showProfessionalStatusDialog(statuses, status);
    }
  }

  /**
   * Only the Account reference is kept, so a replay shows the account object as it is at replay
   * time.
   */
  @Override
  public void showProfileInfo(Account account) {
    ShowProfileInfoEvent command = new ShowProfileInfoEvent(account);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showProfileInfo(account);
    }
    viewCommands.afterApply(command);
  }

  public class ShowProfileInfoEvent extends ViewCommand<ProfileEditView> {
    public final Account account;

    ShowProfileInfoEvent(Account account) {
      super("showProfileInfo", AddToEndSingleStrategy.class);
      this.account = account;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showProfileInfo(account);
    }
  }

  /**
   * parentSpec is passed through as it is, with no null or empty check.
   */
  @Override
  public void showAdditionalSpecializations(String parentSpec) {
    ShowAdditionalSpecializationsEvent command = new ShowAdditionalSpecializationsEvent(parentSpec);
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showAdditionalSpecializations(parentSpec);
    }
    viewCommands.afterApply(command);
  }

  public class ShowAdditionalSpecializationsEvent extends ViewCommand<ProfileEditView> {
    public final String specializationQuery;

    /**
     * parentSpec is stored under the field name specializationQuery. a passes it back unchanged.
     */
    ShowAdditionalSpecializationsEvent(String query) {
      super("showAdditionalSpecializations", AddToEndSingleStrategy.class);
      this.specializationQuery = query;
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showAdditionalSpecializations(specializationQuery);
    }
  }

  /**
   * A second hideLoader replaces the first queued one; an earlier showLoader is left in place.
   */
  @Override
  public void hideLoader() {
    HideLoaderEvent command = new HideLoaderEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.hideLoader();
    }
    viewCommands.afterApply(command);
  }

  public class HideLoaderEvent extends ViewCommand<ProfileEditView> {

    HideLoaderEvent() {
      super("hideLoader", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.hideLoader();
    }
  }

  /**
   * Like showErrorMainSpecialization, this marker stays queued until another showErrorFirstName
   * replaces it; clearAllInputErrors does not remove it.
   */
  @Override
  public void showErrorFirstName() {
    ShowErrorFirstNameEvent command = new ShowErrorFirstNameEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.showErrorFirstName();
    }
    viewCommands.afterApply(command);
  }

  /**
   * No fields; the tag showErrorFirstName and its strategy are all the command holds.
   */
  public class ShowErrorFirstNameEvent extends ViewCommand<ProfileEditView> {

    ShowErrorFirstNameEvent() {
      super("showErrorFirstName", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.showErrorFirstName();
    }
  }

  /**
   * Has its own tag, clearAllInputErrors, so an error call made after it is queued behind it and
   * replayed after the clear.
   */
  @Override
  public void clearAllInputErrors() {
    ClearAllInputErrorsEvent command = new ClearAllInputErrorsEvent();
    viewCommands.beforeApply(command);
    if (views == null || views.isEmpty()) {
      return;
    }
    for (ProfileEditView view : this.views) {
      view.clearAllInputErrors();
    }
    viewCommands.afterApply(command);
  }

  /**
   * No arguments; apply only re-issues clearAllInputErrors.
   */
  public class ClearAllInputErrorsEvent extends ViewCommand<ProfileEditView> {

    ClearAllInputErrorsEvent() {
      super("clearAllInputErrors", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ProfileEditView mvpView) {
      mvpView.clearAllInputErrors();
    }
  }
}
