/*
 * Declares what a profile view must do. It shows and picks the main and additional
 * specializations, grade, gender, city, professional status and avatar. It opens file picking and
 * image cropping, shows account data, and flags or clears input errors. Several values come in two
 * forms, a dialog to choose them and a call to show the chosen one, such as showGradeDialog and
 * showGrade. showMessage is redeclared with @Override, so it is also declared in BaseView.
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

public interface ProfileView extends BaseView {

    void showMainSpecializationError();

    void showFilePicker();

    void showMainSpecialization(Specialization specialization, ProfessionStatus status);

    void showAdditionalSpecializationDialog(ProfessionStatus status, List<Specialization> specializations, List<Specialization> selectedSpecializations);

    void showGrade(Grade grade);

    void showGenderDialog(Gender gender);

    void showGender(Gender gender);

    void setAvatar(String avatarUrl, String avatarName);

    void showMainSpecializationSelectionDialog(ProfessionStatus status, Specialization selectedSpecialization);

    void showCity(City city);

    void showGradeDialog(Grade grade);

    void closeScreen();

    @Override
    void showMessage(String message);

    void openScreenCropImage(Uri imageUri);

    void setProfessionalStatus(ProfessionStatus status);

    void showProfileInfo(Account account);

    void showProfessionalStatusDialog(List<ProfessionStatus> statuses, ProfessionStatus selectedStatus);

    void showAdditionalSpecializations(String query);

    void showErrorFirstName();

    void clearAllInputErrors();
}
