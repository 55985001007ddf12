package app.views;

import android.net.Uri;

import java.util.List;

import ru.torlenia.models.Account;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;

/**
 * Forwards every ProfileView2 call to each view in b and wraps the call in a command whose a
 * method repeats it on a single view. All methods here follow the same order. A new ProfileView2
 * method needs both a forwarding method here and a matching command class.
 */
public class ProfileViewBroadcaster extends s1.a_2<ProfileView2> implements ProfileView2 {
  @Override
  public void handleNoConnection(String message) {
    HandleNoConnectionEvent command = new HandleNoConnectionEvent(message);
    // The command is passed to a.b before the view check, so this step runs even when there is no
    // view and the method returns early.
    a.b(command);
    // When b is null or empty, nothing is forwarded and a.a is never reached for this command.
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.handleNoConnection(message);
    }
    // This runs only after every view has returned. If one view throws, the views after it are
    // skipped and a.a is not called.
    a.a(command);
  }

  /**
   * Keeps the message so that a can repeat the call on whatever view it is given.
   */
  public class HandleNoConnectionEvent extends s1.b_2<ProfileView2> {
    public final String errorMessage;

    HandleNoConnectionEvent(String message) {
      // This tag ends in "Event" and so differs from the method name, unlike most commands here.
      // Anything comparing tags must use this exact text.
      super("handleNoConnectionEvent", t1.a_2.class);
      this.errorMessage = message;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.handleNoConnection(errorMessage);
    }
  }

  @Override
  public void showMainSpecialization(Specialization mainSpecialization, ProfessionStatus professionalStatus) {
    // Argument order is specialization first, then status, matching ProfileView2.
    // ShowMainSpecializationSelectionDialogEvent takes the same two types in the opposite order.
    ShowMainSpecializationEvent command = new ShowMainSpecializationEvent(mainSpecialization, professionalStatus);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showMainSpecialization(mainSpecialization, professionalStatus);
    }
    a.a(command);
  }

  public class ShowMainSpecializationEvent extends s1.b_2<ProfileView2> {
    public final Specialization specialization;
    public final ProfessionStatus status;

    ShowMainSpecializationEvent(Specialization specialization, ProfessionStatus status) {
      super("showMainSpecialization", t1.a_2.class);
      this.specialization = specialization;
      this.status = status;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showMainSpecialization(specialization, status);
    }
  }

  @Override
  public void showFilePickerDialog() {
    ShowFilePickerDialogEvent command = new ShowFilePickerDialogEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showFilePickerDialog();
    }
    a.a(command);
  }

  public class ShowFilePickerDialogEvent extends s1.b_2<ProfileView2> {

    ShowFilePickerDialogEvent() {
      // Dialog, message and screen-opening commands in this file pass t1.c_2.class. All others
      // pass t1.a_2.class.
      super("showFilePickerDialog", t1.c_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showFilePickerDialog();
    }
  }

  @Override
  public void showErrorMainSpecialization() {
    ShowErrorMainSpecializationEvent command = new ShowErrorMainSpecializationEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showErrorMainSpecialization();
    }
    a.a(command);
  }

  public class ShowErrorMainSpecializationEvent extends s1.b_2<ProfileView2> {

    ShowErrorMainSpecializationEvent() {
      super("showErrorMainSpecialization", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showErrorMainSpecialization();
    }
  }

  @Override
  public void showAdditionalSpecializationDialog(ProfessionStatus professionStatus, List<Specialization> specializations, List<Specialization> selectedSpecializationList) {
    ShowAdditionalSpecializationDialogEvent command = new ShowAdditionalSpecializationDialogEvent(professionStatus, specializations, selectedSpecializationList);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showAdditionalSpecializationDialog(professionStatus, specializations, selectedSpecializationList);
    }
    a.a(command);
  }

  public class ShowAdditionalSpecializationDialogEvent extends s1.b_2<ProfileView2> {
    public final ProfessionStatus status;
    public final List<Specialization> specializations;
    public final List<Specialization> selectedSpecializations;

    /**
     * Both lists are stored as passed, not copied. Changes the caller makes to them afterwards are
     * what a later sends to the view.
     */
    ShowAdditionalSpecializationDialogEvent(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations) {
      super("showAdditionalSpecializationDialog", t1.c_2.class);
      this.status = status;
      this.specializations = specializations;
      this.selectedSpecializations = selectedSpecializations;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showAdditionalSpecializationDialog(status, specializations, selectedSpecializations);
    }
  }

  @Override
  public void showGrade(Grade grade) {
    ShowGradeEvent command = new ShowGradeEvent(grade);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showGrade(grade);
    }
    a.a(command);
  }

  public class ShowGradeEvent extends s1.b_2<ProfileView2> {
    public final Grade grade;

    ShowGradeEvent(Grade grade) {
      super("showGrade", t1.a_2.class);
      this.grade = grade;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showGrade(grade);
    }
  }

  @Override
  public void handleRequestError(String message) {
    HandleRequestErrorEvent command = new HandleRequestErrorEvent(message);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.handleRequestError(message);
    }
    a.a(command);
  }

  public class HandleRequestErrorEvent extends s1.b_2<ProfileView2> {
    public final String errorMessage;

    HandleRequestErrorEvent(String message) {
      // This tag also carries an "Event" suffix that the method name lacks.
      super("handleRequestErrorEvent", t1.a_2.class);
      this.errorMessage = message;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.handleRequestError(errorMessage);
    }
  }

  @Override
  public void handleRetry() {
    HandleRetryEvent command = new HandleRetryEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.handleRetry();
    }
    a.a(command);
  }

  public class HandleRetryEvent extends s1.b_2<ProfileView2> {

    HandleRetryEvent() {
      super("handleRetry", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.handleRetry();
    }
  }

  @Override
  public void showGenderDialog(Gender gender) {
    ShowGenderDialogEvent command = new ShowGenderDialogEvent(gender);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showGenderDialog(gender);
    }
    a.a(command);
  }

  public class ShowGenderDialogEvent extends s1.b_2<ProfileView2> {
    public final Gender gender;

    ShowGenderDialogEvent(Gender gender) {
      super("showGenderDialog", t1.c_2.class);
      this.gender = gender;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showGenderDialog(gender);
    }
  }

  @Override
  public void showLoader() {
    ShowLoaderEvent command = new ShowLoaderEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showLoader();
    }
    a.a(command);
  }

  public class ShowLoaderEvent extends s1.b_2<ProfileView2> {

    ShowLoaderEvent() {
      super("showLoader", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showLoader();
    }
  }

  @Override
  public void showGender(Gender gender) {
    ShowGenderEvent command = new ShowGenderEvent(gender);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showGender(gender);
    }
    a.a(command);
  }

  public class ShowGenderEvent extends s1.b_2<ProfileView2> {
    public final Gender gender;

    ShowGenderEvent(Gender gender) {
      super("showGender", t1.a_2.class);
      this.gender = gender;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showGender(gender);
    }
  }

  @Override
  public void setAvatar(String ppEndpoint, String photoUrl) {
    // ppEndpoint is stored in avatarUrl and photoUrl in avatarName. a passes them back in the same
    // order, so setAvatar still gets the arguments as first called.
    SetAvatarEvent command = new SetAvatarEvent(ppEndpoint, photoUrl);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.setAvatar(ppEndpoint, photoUrl);
    }
    a.a(command);
  }

  public class SetAvatarEvent extends s1.b_2<ProfileView2> {
    public final String avatarUrl;
    public final String avatarName;

    SetAvatarEvent(String avatarUrl, String avatarName) {
      super("setAvatar", t1.a_2.class);
      this.avatarUrl = avatarUrl;
      this.avatarName = avatarName;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.setAvatar(avatarUrl, avatarName);
    }
  }

  @Override
  public void showMainSpecializationSelectionDialog(ProfessionStatus status, Specialization specialization) {
    // Status comes first here, the reverse of showMainSpecialization. Swapping them is caught only
    // where the two types differ, which they always do here.
    ShowMainSpecializationSelectionDialogEvent command = new ShowMainSpecializationSelectionDialogEvent(status, specialization);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showMainSpecializationSelectionDialog(status, specialization);
    }
    a.a(command);
  }

  public class ShowMainSpecializationSelectionDialogEvent extends s1.b_2<ProfileView2> {
    public final ProfessionStatus status;
    public final Specialization specialization;

    ShowMainSpecializationSelectionDialogEvent(ProfessionStatus status, Specialization specialization) {
      super("showMainSpecializationSelectionDialog", t1.c_2.class);
      this.status = status;
      this.specialization = specialization;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showMainSpecializationSelectionDialog(status, specialization);
    }
  }

  @Override
  public void showGradeDialog(Grade grade) {
    ShowGradeDialogEvent command = new ShowGradeDialogEvent(grade);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showGradeDialog(grade);
    }
    a.a(command);
  }

  public class ShowGradeDialogEvent extends s1.b_2<ProfileView2> {
    public final Grade grade;

    ShowGradeDialogEvent(Grade grade) {
      super("showGradeDialog", t1.c_2.class);
      this.grade = grade;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showGradeDialog(grade);
    }
  }

  @Override
  public void showCity(City city) {
    ShowCityEvent command = new ShowCityEvent(city);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showCity(city);
    }
    a.a(command);
  }

  public class ShowCityEvent extends s1.b_2<ProfileView2> {
    public final City city;

    ShowCityEvent(City city) {
      super("showCity", t1.a_2.class);
      this.city = city;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showCity(city);
    }
  }

  @Override
  public void closeScreen() {
    CloseScreenEvent command = new CloseScreenEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.closeScreen();
    }
    a.a(command);
  }

  public class CloseScreenEvent extends s1.b_2<ProfileView2> {

    CloseScreenEvent() {
      super("closeScreen", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.closeScreen();
    }
  }

  @Override
  public void showMessage(String message) {
    // This one method satisfies both ProfileView2 and the showMessage it overrides from a
    // supertype. The interface's parameter name code arrives here as message.
    ShowMessageEvent command = new ShowMessageEvent(message);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showMessage(message);
    }
    a.a(command);
  }

  public class ShowMessageEvent extends s1.b_2<ProfileView2> {
    public final String message;

    ShowMessageEvent(String message) {
      super("showMessage", t1.c_2.class);
      this.message = message;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showMessage(message);
    }
  }

  @Override
  public void openScreenCropImage(Uri uri) {
    OpenScreenCropImageEvent command = new OpenScreenCropImageEvent(uri);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.openScreenCropImage(uri);
    }
    a.a(command);
  }

  public class OpenScreenCropImageEvent extends s1.b_2<ProfileView2> {
    public final Uri imageUri;

    OpenScreenCropImageEvent(Uri imageUri) {
      super("openScreenCropImage", t1.c_2.class);
      this.imageUri = imageUri;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.openScreenCropImage(imageUri);
    }
  }

  @Override
  public void setProfessionalStatus(ProfessionStatus status) {
    SetProfessionalStatusEvent command = new SetProfessionalStatusEvent(status);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.setProfessionalStatus(status);
    }
    a.a(command);
  }

  public class SetProfessionalStatusEvent extends s1.b_2<ProfileView2> {
    public final ProfessionStatus status;

    SetProfessionalStatusEvent(ProfessionStatus status) {
      super("setProfessionalStatus", t1.a_2.class);
      this.status = status;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.setProfessionalStatus(status);
    }
  }

  @Override
  public void showProfessionalStatusDialog(List<ProfessionStatus> list, ProfessionStatus selected) {
    ShowProfessionalStatusDialogEvent command = new ShowProfessionalStatusDialogEvent(list, selected);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showProfessionalStatusDialog(list, selected);
    }
    a.a(command);
  }

  public class ShowProfessionalStatusDialogEvent extends s1.b_2<ProfileView2> {
    public final List<ProfessionStatus> statuses;
    public final ProfessionStatus status;

    /**
     * The status list is held by reference, so the list seen by a later call is the caller's
     * current list.
     */
    ShowProfessionalStatusDialogEvent(List<ProfessionStatus> statuses, ProfessionStatus status) {
      super("showProfessionalStatusDialog", t1.c_2.class);
      this.statuses = statuses;
      this.status = status;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showProfessionalStatusDialog(statuses, status);
    }
  }

  @Override
  public void showProfileInfo(Account account) {
    ShowProfileInfoEvent command = new ShowProfileInfoEvent(account);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showProfileInfo(account);
    }
    a.a(command);
  }

  public class ShowProfileInfoEvent extends s1.b_2<ProfileView2> {
    public final Account account;

    ShowProfileInfoEvent(Account account) {
      super("showProfileInfo", t1.a_2.class);
      this.account = account;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showProfileInfo(account);
    }
  }

  @Override
  public void showAdditionalSpecializations(String parentSpec) {
    ShowAdditionalSpecializationsEvent command = new ShowAdditionalSpecializationsEvent(parentSpec);
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showAdditionalSpecializations(parentSpec);
    }
    a.a(command);
  }

  public class ShowAdditionalSpecializationsEvent extends s1.b_2<ProfileView2> {
    public final String specializationQuery;

    /**
     * parentSpec is stored under the field name specializationQuery. a passes it back unchanged.
     */
    ShowAdditionalSpecializationsEvent(String query) {
      super("showAdditionalSpecializations", t1.a_2.class);
      this.specializationQuery = query;
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showAdditionalSpecializations(specializationQuery);
    }
  }

  @Override
  public void hideLoader() {
    HideLoaderEvent command = new HideLoaderEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.hideLoader();
    }
    a.a(command);
  }

  public class HideLoaderEvent extends s1.b_2<ProfileView2> {

    HideLoaderEvent() {
      super("hideLoader", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.hideLoader();
    }
  }

  @Override
  public void showErrorFirstName() {
    ShowErrorFirstNameEvent command = new ShowErrorFirstNameEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.showErrorFirstName();
    }
    a.a(command);
  }

  public class ShowErrorFirstNameEvent extends s1.b_2<ProfileView2> {

    ShowErrorFirstNameEvent() {
      super("showErrorFirstName", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.showErrorFirstName();
    }
  }

  @Override
  public void clearAllInputErrors() {
    ClearAllInputErrorsEvent command = new ClearAllInputErrorsEvent();
    a.b(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (ProfileView2 view : this.b) {
      view.clearAllInputErrors();
    }
    a.a(command);
  }

  public class ClearAllInputErrorsEvent extends s1.b_2<ProfileView2> {

    ClearAllInputErrorsEvent() {
      super("clearAllInputErrors", t1.a_2.class);
    }

    @Override
    public void a(ProfileView2 mvpView) {
      mvpView.clearAllInputErrors();
    }
  }
}
