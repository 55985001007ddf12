/*
 * Shows and edits the signed-in user's profile. onCreate fills the fields from SessionManager and
 * builds the grade picker from a fixed local list. Reference data is requested from "users/refs",
 * and the response goes to ReferencesSuccessListener or ReferencesErrorListener. Saving sends the
 * session email and token, the picker ids and the non-empty text fields to "user/update". Logging
 * off sends the email and token to "user/session/destroy". Both requests show a loading dialog
 * first and hand their results to listener classes that receive this activity.
 */
package ru.torlenia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.data.SessionManager;
import ru.torlenia.ui.LoadingDialog;
import ru.torlenia.utils.ApiClient;
import ru.torlenia.utils.FieldSpinner;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    SessionManager session;

    /**
     * saveProfile reads the selected id of all three spinners, so each one must exist before a
     * save.
     */
    FieldSpinner professionSpinner;
    FieldSpinner specializationSpinner;
    FieldSpinner gradeSpinner;
    private TextView emailView;
    EditText nameField;
    EditText townField;
    EditText workPlaceField;
    EditText yearField;
    TextView professionView;
    TextView specializationView;
    private TextView gradeView;
    Button saveButton;
    private Button logOffButton;
    private com.a.b.s requestQueue;
    LoadingDialog loadingDialog;

    /**
     * Fixed grade options as objects with "id" and "name", the form passed to FieldSpinner. The
     * ids run from 1 to 3, and onCreate preselects one by the session's grade id.
     */
    private JSONArray buildDegreesArray() throws JSONException {
        JSONArray degrees = new JSONArray();
        JSONObject degree;

        degree = new JSONObject();
        degree.put("id", 1);
        degree.put("name", "нет");
        degrees.put(degree);

        degree = new JSONObject();
        degree.put("id", 2);
        degree.put("name", "к.м.н.");
        degrees.put(degree);

        degree = new JSONObject();
        degree.put("id", 3);
        degree.put("name", "д.м.н.");
        degrees.put(degree);

        return degrees;
    }

    /**
     * Links a spinner to its TextView in both directions. Clicks on the view go to
     * SpinnerClickListener with the spinner and title, and selections go to SpinnerSelectListener
     * with the view.
     */
    protected FieldSpinner setupSpinner(TextView view, String title, JSONArray options) throws JSONException {
        FieldSpinner spinner = new FieldSpinner(options, title);
        spinner.setOnSelectListener(new SpinnerSelectListener(this, view));
        view.setOnClickListener(new SpinnerClickListener(this, spinner, title));

        return spinner;
    }

    public void loadReferences() {
        // No request body is passed for this call, unlike in saveProfile and logOff.
        ApiClient.request(requestQueue, "users/refs", new ReferencesSuccessListener(this), new ReferencesErrorListener(this));
    }

    public void saveProfile() throws JSONException {
        loadingDialog.show("Обновление...", false);

        JSONObject body = new JSONObject();
        JSONObject userData = new JSONObject();
        JSONObject user = new JSONObject();

        user.put("email", session.getEmail());
        user.put("authentication_token", session.getToken());
        userData.put("profession_status_id", professionSpinner.getSelectedId());
        userData.put("specialization_id", specializationSpinner.getSelectedId());
        userData.put("grade_id", gradeSpinner.getSelectedId());

        // Empty text fields are left out of data instead of being sent as empty strings. For
        // example, with only the town filled, data holds the three ids plus "town".
        if(!nameField.getText().toString().equals("")) userData.put("name", nameField.getText().toString());
        if(!townField.getText().toString().equals("")) userData.put("town", townField.getText().toString());
        if(!yearField.getText().toString().equals("")) userData.put("year", yearField.getText().toString());
        if(!workPlaceField.getText().toString().equals("")) userData.put("work_place", workPlaceField.getText().toString());

        user.put("data", userData);
        body.put("user", user);

        ApiClient.request(requestQueue, "user/update", body, new UpdateSuccessListener(this), new UpdateErrorListener(this));
    }

    public void logOff() throws JSONException {
        // Log-off creates its own dialog and queue on each call, and passes the dialog, along with
        // this activity, to both listeners.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        com.a.b.s requestQueue = com.a.b.a.q.a(this);

        loadingDialog.show("Выход...", false);

        JSONObject body = new JSONObject();
        JSONObject user = new JSONObject();

        user.put("email", session.getEmail());
        user.put("authentication_token", session.getToken());

        body.put("user", user);

        ApiClient.request(requestQueue, "user/session/destroy", body, new LogOffSuccessListener(this, loadingDialog, this), new LogOffErrorListener(this, loadingDialog, this));
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnUpdate:
                // Any exception from either call is caught here and not reported.
                try { saveProfile(); } catch (Exception ignored) {}
                break;
            case R.id.b_log_off:
                try { logOff(); } catch (Exception ignored) {}
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        currentActivity = this;
        appContext = getApplicationContext();

        session = SessionManager.getInstance(appContext);
        professionView = (TextView) findViewById(R.id.prof);
        specializationView = (TextView) findViewById(R.id.spec);
        gradeView = (TextView) findViewById(R.id.grade);
        emailView = (TextView) findViewById(R.id.etEmail);
        nameField = (EditText) findViewById(R.id.etName);
        townField = (EditText) findViewById(R.id.etTown);
        workPlaceField = (EditText) findViewById(R.id.etWorkPlace);
        yearField = (EditText) findViewById(R.id.etYear);

        loadingDialog = new LoadingDialog(this);
        requestQueue = com.a.b.a.q.a(this);

        // The references request starts before the remaining views are wired up, and its result
        // arrives later through the listeners.
        loadReferences();

        saveButton = (Button) findViewById(R.id.btnUpdate);
        logOffButton = (Button) findViewById(R.id.b_log_off);
        saveButton.setOnClickListener(this);
        logOffButton.setOnClickListener(this);
        // This comes after setOnClickListener, which makes a view clickable, so the save button
        // starts out not clickable.
        saveButton.setClickable(false);

        emailView.setText(session.getEmail());
        nameField.setText(session.getFullName());
        // A stored year of 1 is shown as an empty field, and any other value as its number, for
        // example 1998 becomes "1998".
        yearField.setText(String.valueOf((session.getYear() == 1 ? "" : session.getYear())));
        townField.setText(session.getTown());
        workPlaceField.setText(session.getWorkPlace());

        try {
            // Only the grade spinner is built here. Its options come from buildDegreesArray, and
            // the session's current grade is preselected.
            gradeSpinner = setupSpinner(gradeView, "Ученая степень", buildDegreesArray());
            gradeSpinner.select(session.getGradeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
