/*
 * Profile editing screen that fills its fields from an Account and forwards each user action to
 * ProfileEditPresenter, which answers through the ProfileEditView methods. A click on profession,
 * specializations, gender, grade or city only asks the presenter; the matching dialog method here
 * then shows the choice and reports the pick through an on...Chosen call. The city picker is a
 * separate activity whose result arrives in onActivityResult. Save passes the four text inputs as
 * raw strings, and the view exposes showErrorFirstName, showErrorMainSpecialization and
 * clearAllInputErrors for the presenter's checks.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountPreferences;
import app.core.FileUtils;
import app.views.ProfileEditView;
import presenters.ProfileEditPresenter;

import ru.torlenia.R;
import ru.torlenia.models.Account;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.User;
import ru.torlenia.network.apiclient.MedApiClient;

/**
 * Profile editing: name, year of birth, profession, specializations, gender, grade and city. The
 * choices go to ProfileEditPresenter, which saves them; the screen closes with RESULT_OK after
 * the save.
 */
public class ProfileEditActivity extends MvpBaseActivity implements ProfileEditView {

    /**
     * Request code that ties the SearchCityActivity result back in onActivityResult; a result
     * under any other code, or a cancelled pick, is ignored there.
     */
    private static final int REQUEST_CITY = 4803;

    /**
     * Every click listener and dialog callback dereferences this field, so it must be set before
     * any of them fires.
     */
    public ProfileEditPresenter presenter;

    private TextInputLayout firstNameLayout;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText patronymicInput;
    private EditText yearOfBirthInput;
    private TextView professionView;
    private TextView mainSpecializationView;
    private TextView additionalSpecializationsView;
    private TextView genderView;
    private TextView gradeView;
    private TextView cityView;
    private ImageView avatarView;

    public ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter(AccountPreferences.getInstance(), MedApiClient.getInstance(), new FileUtils(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, otherwise each findViewById
        // returns null.
        setContentView(R.layout.activity_profile_edit);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.profile_edit_title))
                .setup(this);

        firstNameLayout = findViewById(R.id.til_first_name);
        // The EditTexts are taken from their TextInputLayouts, and firstNameLayout is kept because
        // the first-name error is set on the layout rather than on the text field.
        firstNameInput = firstNameLayout.getEditText();
        lastNameInput = ((TextInputLayout) findViewById(R.id.til_last_name)).getEditText();
        patronymicInput = ((TextInputLayout) findViewById(R.id.til_patronymic)).getEditText();
        yearOfBirthInput = ((TextInputLayout) findViewById(R.id.til_year_of_birth)).getEditText();
        professionView = findViewById(R.id.tv_profession);
        mainSpecializationView = findViewById(R.id.tv_main_specialization);
        additionalSpecializationsView = findViewById(R.id.tv_additional_specializations);
        genderView = findViewById(R.id.tv_gender);
        gradeView = findViewById(R.id.tv_grade);
        cityView = findViewById(R.id.tv_city);
        avatarView = findViewById(R.id.iv_avatar);

        // Each click only asks the presenter; the dialog appears when the presenter calls back the
        // matching show...Dialog method with the values and the current choice.
        professionView.setOnClickListener(v -> presenter.showProfessionalStatusDialog());
        mainSpecializationView.setOnClickListener(v -> presenter.showMainSpecializationSelectionDialog());
        additionalSpecializationsView.setOnClickListener(v -> presenter.showSelectedSpecializations());
        genderView.setOnClickListener(v -> presenter.showGenderDialog());
        gradeView.setOnClickListener(v -> presenter.showGradeDialog());
        cityView.setOnClickListener(v -> presenter.showCityPicker());
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(v -> presenter.saveProfile(
                firstNameInput.getText().toString(),
                lastNameInput.getText().toString(),
                patronymicInput.getText().toString(),
                yearOfBirthInput.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under REQUEST_CITY is passed on; RESULT_CITY is the extra that
        // SearchCityActivity.onCitySelected puts into the result intent.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
            presenter.onCityChosen(data.getParcelableExtra("RESULT_CITY"));
        }
    }

    @Override
    public void showProfileInfo(Account account) {
        User user = account.getUser();
        firstNameInput.setText(user.getFirstName());
        lastNameInput.setText(user.getLastName());
        patronymicInput.setText(user.getPatronymic());
        // A year of 0 or less means none is stored, so the field is left empty instead of showing
        // 0; 1985 shows as "1985" and 0 as an empty field.
        yearOfBirthInput.setText(user.getYearOfBirth() > 0 ? String.valueOf(user.getYearOfBirth()) : "");
        setProfessionalStatus(user.getProfessionStatus());
        showMainSpecialization(user.getMainSpecialization(), user.getProfessionStatus());
        showAdditionalSpecializations(user.getAdditionalSpecializationsString());
        // Gender and grade are stored as ids and are mapped to their enums with getById before
        // display.
        showGender(Gender.getById(user.getGender()));
        showGrade(Grade.getById(user.getGrade()));
        showCity(user.getCity());
        setAvatar(user.getThumbnailUrl(), user.getFirstName());
    }

    @Override
    public void showAdditionalSpecializations(String specializations) {
        additionalSpecializationsView.setText(specializations);
    }

    @Override
    public void showMainSpecialization(Specialization mainSpecialization, ProfessionStatus professionalStatus) {
        mainSpecializationView.setText(mainSpecialization == null ? null : mainSpecialization.getTitle());
    }

    @Override
    public void showAdditionalSpecializationDialog(ProfessionStatus professionStatus, List<Specialization> specializations,
                                                   List<Specialization> selectedSpecializationList) {
        // titles and checked are parallel arrays by index. checked[i] is true when the selected
        // list contains the i-th specialization, and contains decides this through
        // Specialization.equals.
        String[] titles = new String[specializations.size()];
        boolean[] checked = new boolean[specializations.size()];
        for (int i = 0; i < specializations.size(); i++) {
            titles[i] = specializations.get(i).getTitle();
            checked[i] = selectedSpecializationList.contains(specializations.get(i));
        }
        // The multi-choice listener writes into the same checked array, so the array holds the
        // live state that Apply reads; closing the dialog without Apply sends nothing.
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(titles, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.common_apply, (dialog, which) -> {
                    // Turns the checked rows back into ids in list order; with three items and
                    // rows 0 and 2 checked, ids gets the ids of the first and third
                    // specializations.
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) ids.add(specializations.get(i).getId());
                    }
                    presenter.onAdditionalSpecializationsChosen(ids);
                })
                .show();
    }

    /**
     * The presenter asks for the city picker under this name.
     */
    @Override
    public void showFilePickerDialog() {
        // The chosen city comes back to onActivityResult under REQUEST_CITY.
        startActivityForResult(new Intent(this, SearchCityActivity.class), REQUEST_CITY);
    }

    @Override
    public void showErrorMainSpecialization() {
        // The error is set on the TextView itself, because this row is not a TextInputLayout.
        mainSpecializationView.setError(getString(R.string.error_field_not_filled));
    }

    @Override
    public void showGender(Gender gender) {
        // Expects a non-null Gender, since getTitle is called on it without a check.
        genderView.setText(gender.getTitle());
    }

    @Override
    public void showGenderDialog(Gender selected) {
        // indexOf returns -1 when selected is null or not among the values, which leaves every row
        // unchecked.
        List<Gender> values = Gender.forShowing();
        String[] titles = new String[values.size()];
        for (int i = 0; i < values.size(); i++) titles[i] = values.get(i).getTitle();
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(titles, values.indexOf(selected), (dialog, which) -> {
                    // A tap both reports the choice and closes the dialog, so the dialog has no
                    // confirm button.
                    presenter.onGenderChosen(values.get(which));
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void showGrade(Grade grade) {
        gradeView.setText(grade.getTitle());
    }

    @Override
    public void showGradeDialog(Grade selected) {
        // Same flow as the gender dialog, over the values from Grade.forShowing.
        List<Grade> values = Grade.forShowing();
        String[] titles = new String[values.size()];
        for (int i = 0; i < values.size(); i++) titles[i] = values.get(i).getTitle();
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(titles, values.indexOf(selected), (dialog, which) -> {
                    presenter.onGradeChosen(values.get(which));
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void setAvatar(String path, String name) {
        // A null path skips loading, so the view keeps its current image.
        if (path != null) Glide.with(avatarView).load(path).into(avatarView);
    }

    @Override
    public void showMainSpecializationSelectionDialog(ProfessionStatus professionalStatus, Specialization selected) {
        // The rows come from the given status's specializations, so professionalStatus must be
        // non-null; the picked row is reported by its id.
        List<Specialization> values = professionalStatus.getSpecializations();
        String[] titles = new String[values.size()];
        for (int i = 0; i < values.size(); i++) titles[i] = values.get(i).getTitle();
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(titles, values.indexOf(selected), (dialog, which) -> {
                    presenter.onMainSpecializationChosen(values.get(which).getId());
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void showCity(City city) {
        cityView.setText(city == null ? null : city.getTitle());
    }

    @Override
    public void closeScreen() {
        // RESULT_OK lets the calling screen tell a save apart from a back press, which leaves the
        // default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * No cropper here: the picked image is used as it is.
     */
    @Override
    public void openScreenCropImage(Uri uri) {
        // The URI's path string goes straight to the presenter as the new avatar.
        presenter.onAvatarPicked(uri.getPath());
    }

    @Override
    public void setProfessionalStatus(ProfessionStatus professionalStatus) {
        professionView.setText(professionalStatus == null ? null : professionalStatus.getTitle());
    }

    @Override
    public void showProfessionalStatusDialog(List<ProfessionStatus> values, ProfessionStatus selected) {
        // Unlike the other dialogs, the checked row is found by comparing ids, so a selected
        // status that is a different object with the same id is still marked; checked stays -1
        // when selected is null or matches no row.
        String[] titles = new String[values.size()];
        int checked = -1;
        for (int i = 0; i < values.size(); i++) {
            titles[i] = values.get(i).getTitle();
            if (selected != null && values.get(i).getId() == selected.getId()) checked = i;
        }
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    presenter.onProfessionStatusChosen(values.get(which));
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void showErrorFirstName() {
        // Set on the layout so the message shows under the input; clearAllInputErrors removes it
        // by passing null.
        firstNameLayout.setError(getString(R.string.error_field_not_filled));
    }

    @Override
    public void clearAllInputErrors() {
        // Clears both of the errors this screen can show.
        firstNameLayout.setError(null);
        mainSpecializationView.setError(null);
    }

    @Override
    public void handleNoConnection(String message) {
        showNetworkError(message);
    }

    @Override
    public void handleRequestError(String message) {
        showServerError(message);
    }

    @Override
    public void handleRetry() {
    }

    @Override
    public void showLoader() {
        // Maps the view's loader calls onto the base activity's preloader.
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }
}
