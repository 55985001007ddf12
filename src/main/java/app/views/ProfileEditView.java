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
 * Every method here is forwarded by ProfileEditViewBroadcaster through its own command class. Adding
 * or changing a method here means changing both there.
 */
public interface ProfileEditView extends ErrorLoaderView {
  void showAdditionalSpecializations(String parentSpec);

  void showMainSpecialization(Specialization mainSpecialization, ProfessionStatus professionalStatus);

  void showAdditionalSpecializationDialog(ProfessionStatus professionStatus, List<Specialization> specializations, List<Specialization> selectedSpecializationList);

  void showFilePickerDialog();

  void showErrorMainSpecialization();

  void showGender(Gender gender);

  void showGenderDialog(Gender gender);

  void showGrade(Grade grade);

  /**
   * The broadcaster stores ppEndPoint as avatarUrl and photoUrl as avatarName.
   */
  void setAvatar(String ppEndPoint, String photoUrl);

  void showMainSpecializationSelectionDialog(ProfessionStatus professionalStatus, Specialization mainSpecializationValue);

  void showGradeDialog(Grade selectedGrade);

  void showCity(City city);

  void closeScreen();

  /**
   * Redeclares the inherited showMessage. ProfileEditViewBroadcaster passes the value under the name
   * message.
   */
  @Override
  void showMessage(String code);

  void openScreenCropImage(Uri uri);

  void setProfessionalStatus(ProfessionStatus professionalStatus);

  void showProfessionalStatusDialog(List<ProfessionStatus> values, ProfessionStatus selectedStatus);

  void showProfileInfo(Account getAccount);

  void showErrorFirstName();

  void clearAllInputErrors();
}
