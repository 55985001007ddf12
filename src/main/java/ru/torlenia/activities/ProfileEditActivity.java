/*
 * Lets the user edit their profile and keeps the edits across activity recreation. Fields such as
 * profession, grade and sex are read-only text fields that open single-choice picker dialogs. The
 * city comes from a search dialog, the avatar from the gallery or the camera followed by cropping,
 * and the header from three bundled drawables. onCreate builds the fixed pickers, fills the fields
 * from UserPrefs and requests "users/refs". The apply menu item runs validateForm and then
 * saveProfile, which posts to "user/update". dialogsByViewId ties each field's view id to its
 * picker, so onSaveInstanceState and onRestoreInstanceState can store and restore selections by
 * id.
 */
package ru.torlenia.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.adapters.BackgroundAdapter;
import ru.torlenia.common.AppUtils;
import ru.torlenia.common.Logger;
import ru.torlenia.fragments.dialogs.CityListener;
import ru.torlenia.fragments.dialogs.CitySearchDialog;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.fragments.dialogs.MaterialDialog;
import ru.torlenia.fragments.dialogs.SearchDialogFragment;
import ru.torlenia.fragments.dialogs.SingleChoiceDialog;
import ru.torlenia.models.City;
import ru.torlenia.models.UserPrefs;
import ru.torlenia.network.FileDownloader;
import ru.torlenia.views.CircledNetworkImageView;
import androidx.appcompat.app.AlertDialog;

/**
 * Handles clicks on the avatar and header-background views through onClick, and receives the
 * chosen city from CitySearchDialog through onCitySelected.
 */
public class ProfileEditActivity extends NavigationActivity implements View.OnClickListener, CityListener {

    private TextInputLayout gradeLayout;
    private TextInputLayout yearLayout;
    private TextInputLayout sexLayout;
    private TextInputLayout workPlaceLayout;
    private TextInputLayout nameLayout;

    /**
     * Only professionPicker is assigned in this class, in loadReferences. saveProfile does nothing
     * while professionPicker, specializationPicker or secondSpecializationPicker is null.
     * validateForm skips the check for a null picker.
     */
    SingleChoiceDialog professionPicker;
    SingleChoiceDialog specializationPicker;
    private SingleChoiceDialog sexPicker;
    SingleChoiceDialog secondSpecializationPicker;
    private SingleChoiceDialog gradePicker;

    private TextInputLayout cityLayout;

    DialogHelper progressDialog;

    private ImageLoader imageLoader;

    private CircledNetworkImageView avatarView;
    TextInputLayout specializationLayout;
    TextInputLayout secondSpecializationLayout;
    TextInputLayout professionLayout;

    /**
     * Reference JSON that survives recreation: it is written as a string under "state.data" when
     * non-null, then parsed back and passed to loadReferences on restore.
     */
    JSONObject profileData;

    UserPrefs userData;
    RequestQueue requestQueue;
    Bitmap photoBitmap;
    /**
     * Its tag holds the Integer drawable resource id of the current header. saveProfile, the
     * background picker's adapter and onSaveInstanceState all read that tag.
     */
    ImageView headerBackground2;

    View contentView;

    /**
     * Maps an EditText view id (boxed Integer) to the picker attached to it. Both picker factories
     * create the map lazily. A second registration under the same id replaces the first picker.
     */
    private HashMap dialogsByViewId;
    private AlertDialog backgroundDialog;
    private AlertDialog avatarDialog;
    /**
     * Path of the last cropped avatar image. It is saved under "temp_photo_file", so a restored
     * activity shows the local crop instead of reloading the server avatar.
     */
    private String tempPhotoFile;
    /**
     * Camera output target created by createPhotoUri. onCreate reads it back from
     * "state.photo_uri" before any result arrives, because the request-1 branch of
     * onActivityResult crops from this field, not from the Intent.
     */
    Uri photoUri;

    /**
     * Flattens a view tree depth-first in pre-order, with v itself first. For example, a
     * LinearLayout holding two EditTexts gives [layout, edit1, edit2]. A non-group or empty group
     * gives a one-element list. Save and restore both walk this same order.
     */
    private List collectChildViews(View v) {
        List viewArrayList;
        if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
            viewArrayList = new ArrayList();
            viewArrayList.add(v);
        } else {
            viewArrayList = new ArrayList();
            viewArrayList.add(v);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                viewArrayList.addAll(collectChildViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return viewArrayList;
    }

    /**
     * Builds a plain, non-search picker for an EditText. The picker writes the chosen value back
     * through EditTextValueCallback and opens when the field is touched. Unlike createFieldPicker,
     * it sets no fallback value. Registering the picker under the view id is what includes it in
     * state saving.
     */
    private SingleChoiceDialog createPicker(EditText view, String title, JSONArray jsonItems) {
        SingleChoiceDialog dialog;
        dialog = SingleChoiceDialog.fromJson(title, jsonItems);
        dialog.setListener(new EditTextValueCallback(this, view));
        view.setOnTouchListener(new ShowDialogOnViewTouchListener(this, view, dialog, title));
        view.setOnFocusChangeListener(new FieldFocusRefreshListener(this));
        if (dialogsByViewId == null) dialogsByViewId = new HashMap<>();
        dialogsByViewId.put(view.getId(), dialog);
        return dialog;
    }

    /**
     * Used for both gallery (request 2) and camera (request 1) results. The request-203 branch of
     * onActivityResult reads the CropImage.ActivityResult that this produces.
     */
    private void startCrop(Uri sourceUri) {
        com.theartofdev.edmodo.cropper.b_2.a(sourceUri)
                .a(true)
                .a(1000, 1000)
                .a(this);
    }

    /**
     * Must run after loadReferences, so the profession picker it rebuilds is already in
     * dialogsByViewId. Only indexes saved for a registered picker are applied here.
     */
    private void restoreDialogs(Bundle inState) {
        // Walks the same flattened view list that onSaveInstanceState used, so each saved key
        // matches a field id again.
        List viewArrayList = collectChildViews(contentView);
        for (int i = 0; i < viewArrayList.size(); i++) {
            View view = (View) viewArrayList.get(i);
            if (view instanceof EditText && dialogsByViewId != null) {
                EditText field = (EditText) view;
                int tag = field.getId();
                SingleChoiceDialog dialog = (SingleChoiceDialog) dialogsByViewId.get(tag);
                // Each field's committed selection is stored under its view id as a string. For
                // example, a field with id 42 reads key "42".
                if (inState.containsKey(String.valueOf(tag)))
                    dialog.selectIndex(inState.getInt(String.valueOf(tag)));
                // Only one open picker is recorded per save. It is reopened only on the field
                // whose id equals "state.dialog.attach.viewId", and only when "state.dialog_added"
                // is true.
                if (dialog != null
                        && field.getId() == inState.getInt("state.dialog.attach.viewId")
                        && inState.getBoolean("state.dialog_added")) {
                    // Restores the item the user had checked but not yet confirmed, as saved from
                    // getCheckedIndex.
                    dialog.setPendingIndex(inState.getInt("state.dialog.temp_selected"));
                    // Search pickers also restore their own extra state from the same bundle that
                    // saveState wrote into.
                    if (dialog instanceof SearchDialogFragment)
                        ((SearchDialogFragment) dialog).restoreState(inState);
                    dialog.show(getSupportFragmentManager(), "USELESS_TAG");
                }
            }
        }
    }

    /**
     * Stores the whole City as the EditText's tag, and getSelectedCity reads it back. A null city
     * is ignored, so the previous choice stays. Typed text never sets the tag, which is why
     * validateForm demands a pick from the list.
     */
    private void setCity(City city) {
        if (city != null) {
            EditText cityEdit = cityLayout.getEditText();
            cityEdit.setTag(city);
            cityEdit.setText(city.name);
        }
    }

    /**
     * Runs every check without stopping early, so all field errors appear at once. Each passing
     * field also has its old error cleared.
     */
    final boolean validateForm() {
        boolean valid = true;

        // An empty year is accepted. Otherwise the text must be exactly four characters long:
        // "1985" passes and "85" sets the error.
        if (yearLayout.getEditText().getText().length() > 0
                && yearLayout.getEditText().getText().length() != 4) {
            yearLayout.setError("Год введен некорректно");
            valid = false;
        } else {
            yearLayout.setError(null);
        }

        // A null picker means the references have not loaded yet, so the profession check is
        // skipped rather than failed.
        if (professionPicker != null) {
            if(professionPicker.getSelectedIndex() == -1) {
                professionLayout.setError("Проф. статус не выбран");
                valid = false;
            } else {
                professionLayout.setError(null);
            }
        }

        if(specializationPicker != null) {
            if(specializationPicker.getSelectedIndex() == -1) {
                specializationLayout.setError("Специализация не выбрана");
                valid = false;
            } else {
                specializationLayout.setError(null);
            }
        }

        // The city is mandatory, and only the tag counts. For example, a fresh start from a saved
        // city id passes because onCreate tags a City built from prefs.
        if(getSelectedCity() == null) {
            cityLayout.setError("Выберите город из списка");
            valid = false;
        } else {
            cityLayout.setError(null);
        }
        return valid;
    }

    /**
     * The dialog is built once and then reused on later clicks. The gallery item is always at
     * position 0, and position 1 ("take photo") exists only on devices reporting FEATURE_CAMERA.
     */
    private void showAvatarDialog() {
        if (avatarDialog == null) {
            List<String> list = new ArrayList<>();
            list.add("Выбрать имеющееся фото");
            if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                // this device has a camera
                list.add("Сделать снимок");
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this,
                    R.layout.simple_list_1line_item, list);

            MaterialDialog dialog = new MaterialDialog(this, R.style.DialogStyle);
            dialog.setListMode();
            dialog.setTitle("Фотография профиля");
            dialog.setCancelable(true);
            View view = getLayoutInflater().inflate(R.layout.list_view, null);
            ListView listView = view.findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PhotoSourceClickListener(this, dialog));

            dialog.setCustomView(view);

            avatarDialog = dialog;
        }
        avatarDialog.show();
    }

    void notifyUserDataUpdated() {
        android.support.v4.os.a_2.a(getBaseContext(), "update_user_data", null);
    }

    /**
     * Built once and cached, so its BackgroundAdapter keeps the in-dialog choice between openings.
     * The adapter starts from the header's current tag, which may be null. OK hands the adapter to
     * ImagePickListener, and Cancel goes to CancelDialogListener.
     */
    private void showBackgroundDialog() {
        if (backgroundDialog == null) {
            ArrayList<Object> list = new ArrayList<>();
            list.add(R.drawable.profile_header_background);
            list.add(R.drawable.profile_header_bkg_2);
            list.add(R.drawable.profile_header_bkg_3);

            View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_background_picker, null);
            RecyclerView backgroundsRecyclerView = sheetView.findViewById(R.id.recycle_view);
            backgroundsRecyclerView.setHasFixedSize(true);
            backgroundsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            BackgroundAdapter backgroundAdapter = new BackgroundAdapter(list, (Integer) headerBackground2.getTag(), this);
            backgroundsRecyclerView.setAdapter(backgroundAdapter);

            MaterialDialog dialog = new MaterialDialog(this, R.style.DialogStyle);
            dialog.setCustomView(sheetView);
            dialog.setTitle("Фон профиля");
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Отмена", new CancelDialogListener(this));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ОК", new ImagePickListener(this, backgroundAdapter));

            backgroundDialog = dialog;
        }
        backgroundDialog.show();
    }

    void showUpdateError() {
        Snackbar.make(contentView, "Ошибка  во время обновления", Snackbar.LENGTH_SHORT).show();
    }

    private City getSelectedCity() {
        return (City) cityLayout.getEditText().getTag();
    }

    void showPhotoUploadError() {
        Snackbar.make(contentView, "Ошибка  загрузки фото", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The search flag chooses between a searchable SearchDialogFragment and a plain
     * SingleChoiceDialog. The fallback value is set on the picker, and the picker is registered
     * under the view id like createPicker does. The field is updated through TextViewSetter and
     * FieldFocusListener.
     */
    protected final SingleChoiceDialog createFieldPicker(TextView view, String title, String fallbackValue,
                                                         JSONArray jsonItems, boolean search) {
        SingleChoiceDialog dialog;
        if (!search) {
            dialog = SingleChoiceDialog.fromJson(title, jsonItems);
        } else {
            dialog = SearchDialogFragment.create(title, jsonItems);
        }
        dialog.setListener(new TextViewSetter(this, view));
        view.setOnTouchListener(new ShowDialogOnTextViewTouchListener(this, dialog, title));
        view.setOnFocusChangeListener(new FieldFocusListener(this));
        dialog.setFallbackValue(fallbackValue);
        if (dialogsByViewId == null) dialogsByViewId = new HashMap<>();
        dialogsByViewId.put(view.getId(), dialog);
        return dialog;
    }

    /**
     * Returns silently, before showing progress, if any of the three profession-related pickers is
     * still null. It builds {"user":{"email","authentication_token","data":{...}}}, and each
     * picker contributes its getSelectedIndex() value. The response goes to
     * ProfileUpdateResponseListener or ProfileUpdateErrorListener.
     */
    public final void saveProfile() throws JSONException {
        if (professionPicker == null || specializationPicker == null
                || secondSpecializationPicker == null) return;
        progressDialog.showProgress("Обновление...", false);
        JSONObject reqBody = new JSONObject();
        JSONObject reqUser = new JSONObject();
        JSONObject reqData = new JSONObject();

        reqUser.put("email", userData.getEmail());
        reqUser.put("authentication_token", userData.getToken());

        reqData.put("profession_status_id", professionPicker.getSelectedIndex());
        reqData.put("specialization_id", specializationPicker.getSelectedIndex());
        reqData.put("sex", sexPicker.getSelectedIndex());

        // The second specialization is optional, so -1 (nothing chosen) leaves the key out instead
        // of sending -1.
        if (secondSpecializationPicker.getSelectedIndex() != -1)
            reqData.put("second_specialization_id", secondSpecializationPicker.getSelectedIndex());

        reqData.put("grade_id", gradePicker.getSelectedIndex());

        // Empty text fields are left out of "data". For example, an empty year with work place
        // "Clinic" sends "work_place" but no "year" key.
        if (!nameLayout.getEditText().getText().toString().equals("")) {
            reqData.put("name", nameLayout.getEditText().getText().toString());
        }

        City city = getSelectedCity();
        // city_id is sent only when a City tag exists. The year is sent as the raw string, not as
        // a number.
        if (city != null) reqData.put("city_id", city.id);

        if (!yearLayout.getEditText().getText().toString().equals(""))
            reqData.put("year", yearLayout.getEditText().getText().toString());
        if (!workPlaceLayout.getEditText().getText().toString().equals(""))
            reqData.put("work_place", workPlaceLayout.getEditText().getText().toString());

        final Object headerTag = headerBackground2.getTag();
        // The header choice is written to UserPrefs locally before the request is sent, so it is
        // kept even if the update later fails.
        if (headerTag != null)
            userData.setHeaderBackground((Integer) headerTag);

        reqUser.put("data", reqData);
        reqBody.put("user", reqUser);

        Logger.logDebug("Update user", reqBody.toString());

        FileDownloader.enqueuePost(requestQueue, "user/update", reqBody,
                new ProfileUpdateResponseListener(this), new ProfileUpdateErrorListener(this));
    }


    /**
     * Every "profession_statuses" entry must carry "id" and "has_multiple_specs". A missing key
     * throws JSONException before the picker is built. The id-to-flag map and the raw array are
     * handed to ProfessionSelectedListener, which replaces the TextViewSetter that
     * createFieldPicker set.
     */
    public final void loadReferences(JSONObject userPrefs) throws JSONException {

        JSONArray professionStatuses = userPrefs.getJSONArray("profession_statuses");

        // to cache status/has_multiple_specs values
        final Map<Integer, Boolean> professionStatusMap = new HashMap<>();

        for (int i = 0; i < professionStatuses.length(); i++) {
            JSONObject protoStatus = (JSONObject) professionStatuses.get(i);
            int sId = protoStatus.getInt("id");
            boolean hasMultipleSpecs = protoStatus.getBoolean("has_multiple_specs");
            professionStatusMap.put(sId, hasMultipleSpecs);
        }

        professionPicker = createFieldPicker(professionLayout.getEditText(), "Профессия", "Выберите проф. статус",
                professionStatuses, false);

        // Clears any earlier selection first. The profile's own status id is applied only after
        // the replacement listener is attached.
        professionPicker.selectIndex(-1);

        professionPicker.setListener(new ProfessionSelectedListener(this,
                professionStatusMap, professionStatuses));

        // set profile view data
        professionPicker.selectIndex(userData.getProfessionStatusId());
        // These two lines dereference specializationPicker and secondSpecializationPicker, so both
        // must be non-null by the time they run.
        specializationPicker.selectIndex(userData.getSpecializationId());
        secondSpecializationPicker.selectIndex(userData.getSecondSpecializationId());
    }

    @Override
    public final void onCitySelected(City data) {
        setCity(data);
    }

    public final Uri createPhotoUri() {
        Uri photoUri = null;
        String name = System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MedApp");
            if (!dir.exists() && !dir.mkdirs()) {
                Log.d("MedApp", "failed to create directory");
            }
            File file = new File(dir.getPath() + File.separator + name);
            photoUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
        }
        return photoUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out, are ignored in all three
        // branches.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                Uri selectedImage = data.getData();
                startCrop(selectedImage);
            } else if (requestCode == 1) {
                startCrop(photoUri);
            } else if (requestCode == 203) {
                // The crop result is taken from the "CROP_IMAGE_EXTRA_RESULT" extra. Its path is
                // kept in tempPhotoFile so the crop survives recreation, and the whole file is
                // decoded to show in the avatar view.
                final CropImage.ActivityResult result = data != null
                        ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                        : null;

                tempPhotoFile = result.a().getPath();
                photoBitmap = BitmapFactory.decodeFile(tempPhotoFile);
                avatarView.setImageBitmap(photoBitmap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_edit_avatar:
                // Without storage permission, it requests the permission with code 1.
                // onRequestPermissionsResult then opens the avatar dialog once the permission is
                // granted.
                if (AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getApplicationContext())) {
                    showAvatarDialog();
                } else {
                    AppUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, getString(R.string.dialog_request_permission_storage_avatar));
                }
                break;
            case R.id.profile_edit_header_bkg:
                showBackgroundDialog();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoUri must be read this early because a camera result can be delivered to this new
        // instance before onRestoreInstanceState has run.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("state.photo_uri");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.activity_profile_edit, null, false);
        // Inserts the inflated layout at index 0 of the inherited drawerLayout, and turns the
        // drawer off for this screen.
        drawerLayout.addView(contentView, 0);

        toolbar = findViewById(R.id.toolbar);
        drawerEnabled = false;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_profile);

        requestQueue = android.support.v4.os.a_2.g();
        userData = ru.torlenia.models.UserPrefs.getInstance(context);

        // view resources
        professionLayout = contentView.findViewById(R.id.profile_profession);
        specializationLayout = contentView.findViewById(R.id.profile_specialization);
        secondSpecializationLayout = contentView.findViewById(R.id.profile_second_specialization);
        gradeLayout = contentView.findViewById(R.id.profile_grade);
        yearLayout = contentView.findViewById(R.id.profile_year);
        sexLayout = contentView.findViewById(R.id.profile_sex);
        workPlaceLayout = contentView.findViewById(R.id.profile_work_place);
        nameLayout = contentView.findViewById(R.id.profile_name);

        contentView.findViewById(R.id.profile_edit_avatar).setOnClickListener(this);
        contentView.findViewById(R.id.profile_edit_header_bkg).setOnClickListener(this);

        imageLoader = android.support.v4.os.a_2.f();
        avatarView = contentView.findViewById(R.id.profile_avatar);
        avatarView.loadImage("null", imageLoader);

        progressDialog = new DialogHelper(this);

        headerBackground2 = findViewById(R.id.profile_header_background);

        // The grade and sex pickers are built on every creation, including after recreation, so
        // restoreDialogs can find them in dialogsByViewId. Grades use ids 1 to 3, and sex uses ids
        // 0 to 2.
        try {
            EditText gradeView = gradeLayout.getEditText();
            JSONArray gradeJson = new JSONArray();
            JSONObject grade_1 = new JSONObject();
            grade_1.put("id", 1);
            grade_1.put("name", "нет");
            gradeJson.put(grade_1);
            JSONObject grade_2 = new JSONObject();
            grade_2.put("id", 2);
            grade_2.put("name", "к.м.н.");
            gradeJson.put(grade_2);
            JSONObject grade_3 = new JSONObject();
            grade_3.put("id", 3);
            grade_3.put("name", "д.м.н.");
            gradeJson.put(grade_3);
            gradePicker = createPicker(gradeView, "Ученая степень", gradeJson);

            EditText sexView = sexLayout.getEditText();
            JSONArray sexJson = new JSONArray();
            JSONObject sex_0 = new JSONObject();
            sex_0.put("id", 0);
            sex_0.put("name", "не указан");
            sexJson.put(sex_0);
            JSONObject sex_1 = new JSONObject();
            sex_1.put("id", 1);
            sex_1.put("name", "мужской");
            sexJson.put(sex_1);
            JSONObject sex_2 = new JSONObject();
            sex_2.put("id", 2);
            sex_2.put("name", "женский");
            sexJson.put(sex_2);

            sexPicker = createPicker(sexView, "Пол", sexJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cityLayout = findViewById(R.id.profile_city);
        cityLayout.getEditText().setOnClickListener(new CitySearchClickListener(this));

        // Prefilling and the refs request happen only on a fresh start. After recreation,
        // onRestoreInstanceState restores the same state from the bundle.
        if (savedInstanceState == null) {
            workPlaceLayout.getEditText().setText(userData.getWorkPlace());
            workPlaceLayout.getEditText().setOnEditorActionListener(new ProfileEditorActionListener(this));
            TextView emailView = contentView.findViewById(R.id.profile_email);
            emailView.setText(userData.getEmail());
            nameLayout.getEditText().setText(userData.getName());
            // A stored year of -1 means none, and is shown as an empty field.
            yearLayout.getEditText().setText(String.valueOf(userData.getYear() == -1 ? "" : userData.getYear()));
            // The avatar URL is built from the "ru.torlenia.api.url" system property (or its
            // default base) followed by the stored relative avatar path.
            avatarView.loadImage(System.getProperty("ru.torlenia.api.url", "http://profile-service.example") + userData.getAvatarUrl(), imageLoader);
            headerBackground2.setImageResource(userData.getHeaderBackground());
            headerBackground2.setTag(userData.getHeaderBackground());
            // A stored grade of -1 is shown as index 1, and a stored sex of -1 as index 0 ("не
            // указан").
            gradePicker.selectIndex(userData.getGradeId() == -1 ? 1 : userData.getGradeId());
            final int sexIdFromUser = userData.getSexId();
            int sexIndex = (sexIdFromUser == -1) ? 0 : sexIdFromUser;
            sexPicker.selectIndex(sexIndex);

            int selectedCityId = userData.getCityId();
            if (selectedCityId != -1) {
                // Builds a City from the stored id and name so the field is tagged and passes
                // validation without reopening the search dialog.
                City fakeCity = new City();
                fakeCity.id = selectedCityId;
                fakeCity.name = userData.getCity();
                setCity(fakeCity);
            }

            FileDownloader.enqueueGet(requestQueue, "users/refs", new HashMap(),
                    new ProfileLoadListener(this), new ProfileLoadErrorListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apply, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clears focus from the city field before validating. The item counts as handled even when
        // validation fails and nothing is sent.
        if (item.getItemId() == R.id.action_apply) {
            cityLayout.clearFocus();
            try {
                if (validateForm()) saveProfile();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAvatarDialog();
        } else {
            Toast.makeText(ProfileEditActivity.this,
                    "Необходимо разрешение \"Память\"",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picker dialogs are rebuilt from the saved reference JSON, so the refs request is repeated
     * only when none was saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        // The order matters here. loadReferences must register the profession picker before
        // restoreDialogs looks it up at the end.
        super.onRestoreInstanceState(inState);
        if (inState.getString("state.data") != null) {
            try {
                this.profileData = new JSONObject(inState.getString("state.data"));
                loadReferences(profileData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            FileDownloader.enqueueGet(requestQueue, "users/refs", new HashMap(),
                    new ProfileLoadListener(this), new ProfileLoadErrorListener(this));
        }
        setCity((City) inState.getParcelable("state.city.tag"));
        // A recreated CitySearchDialog fragment is found by the "search_city" tag and given this
        // new activity as its CityListener, so a city picked after rotation still reaches setCity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("search_city");
        if (fragment != null) {
            CitySearchDialog dialog = (CitySearchDialog) fragment;
            dialog.setCallback(this);
        }

        this.tempPhotoFile = inState.getString("temp_photo_file");
        if (!TextUtils.isEmpty(tempPhotoFile)) {
            Bitmap cropped = BitmapFactory.decodeFile(tempPhotoFile);
            avatarView.setImageBitmap(cropped);
        } else {
            avatarView.loadImage(System.getProperty("ru.torlenia.api.url", "http://profile-service.example") + userData.getAvatarUrl(), imageLoader);
        }


        // The header, and each picker dialog that was open, are restored from the flags that
        // onSaveInstanceState wrote. Either dialog is rebuilt through its show method.
        final int backgroundRes = inState.getInt("state.header");
        headerBackground2.setImageResource(backgroundRes);
        headerBackground2.setTag(backgroundRes);
        if (inState.getBoolean("state.backgroundPickerDialog")) {
            showBackgroundDialog();
        }
        if (inState.getBoolean("state.avatarPickerDialog")) {
            showAvatarDialog();
        }
        restoreDialogs(inState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (profileData != null)
            outState.putString("state.data", profileData.toString());
        if (getSelectedCity() != null) {
            outState.putParcelable("state.city.tag", getSelectedCity());
        }
        outState.putString("temp_photo_file", tempPhotoFile);
        outState.putParcelable("state.photo_uri", photoUri);

        outState.putInt("state.header", (int) headerBackground2.getTag());
        if (backgroundDialog != null)
            outState.putBoolean("state.backgroundPickerDialog", backgroundDialog.isShowing());
        if (avatarDialog != null)
            outState.putBoolean("state.avatarPickerDialog", avatarDialog.isShowing());
        // Saves each registered field's committed index under its view id. There is only one slot
        // for an open picker: if several were added, the last one in view order overwrites
        // "state.dialog.temp_selected" and "state.dialog.attach.viewId".
        List viewArrayList = collectChildViews(contentView);
        for (int i = 0; i < viewArrayList.size(); i++) {
            View currentView = (View) viewArrayList.get(i);
            if (currentView instanceof EditText) {
                EditText field = (EditText) currentView;
                if (dialogsByViewId != null && dialogsByViewId.containsKey(field.getId())) {
                    int tag = field.getId();
                    SingleChoiceDialog dialog = (SingleChoiceDialog) dialogsByViewId.get(tag);
                    outState.putInt(String.valueOf(tag), dialog.getSelectedIndex());
                    if (dialog.isAdded()) {
                        outState.putBoolean("state.dialog_added", true);
                        outState.putInt("state.dialog.temp_selected", dialog.getCheckedIndex());
                        if (dialog instanceof SearchDialogFragment) {
                            SearchDialogFragment searchDialog = (SearchDialogFragment) dialog;
                            searchDialog.saveState(outState);
                        }
                        outState.putInt("state.dialog.attach.viewId", tag);
                    }
                }

            }
        }
        // super is called last, after the activity's own keys have been written into the same
        // bundle.
        super.onSaveInstanceState(outState);
    }
}
