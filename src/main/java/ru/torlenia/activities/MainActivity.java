/*
 * Hosts the main screen inside the navigation drawer and drives its startup work across the
 * activity lifecycle. onCreate picks the first section from launch extras and records in
 * startedHome whether the default home section was opened. onPostCreate either posts a delayed
 * demo task or, once the demo flag is stored, loads surveys, and it always requests sections.
 * onActivityResult stores that flag, then loads surveys if home was opened. onResume checks Play
 * services and sends the Firebase token. The static helpers take the activity as a parameter, and
 * userProfile is reached statically, so its state is shared across instances.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.RequestQueue;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import app.core.AnalyticsHelper;
import ru.torlenia.common.FembStorage;
import ru.torlenia.common.Logger;
import ru.torlenia.fragments.SurveyGreetingDialog;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.models.StartFragmentType;
import ru.torlenia.network.FileDownloader;
import ru.torlenia.views.LoadingOverlay;

public class MainActivity extends NavigationActivity {

    /**
     * Obtained once in onCreate and reused for the sections and surveys requests.
     */
    RequestQueue requestQueue;
    DialogHelper progress;
    /**
     * Set true in onStart and false in onStop; onSurveysLoaded reads it to show a dialog only
     * while the activity is visible.
     */
    boolean started;
    SurveyGreetingDialog surveyDialog;

    /**
     * Only true when onCreate fell back to the home section; it gates every survey load.
     */
    private boolean startedHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = li.inflate(R.layout.activity_main, null, false);
        drawerLayout.addView(contentView, 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle(R.string.app_name);

        progress = new DialogHelper(this);
        requestQueue = android.support.v4.os.a_2.g();
        // The section is chosen only on a fresh start, so after recreation startedHome stays false
        // and surveys are not loaded automatically.
        if (savedInstanceState == null) {
            FembStorage.getInstance().init(MainActivity.this);
            // A value of -1 means no id was passed; a start_fragment_type extra takes priority
            // over any id.
            int resId = getIntent().getIntExtra("start_fragment_id", -1);
            StartFragmentType startFragment = (StartFragmentType) getIntent().getSerializableExtra("start_fragment_type");
            if (startFragment != null) {
                openSection(startFragment);
            } else if (resId == -1) {
                openSection(StartFragmentType.HOME);
                startedHome = true;
            } else {
                openPosition(resId);
            }
        }
    }

    @Override
    public void onDestroy() {
        LoadingOverlay.clearListeners();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean demoState = getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("demo_main_state", false);
        // Until the demo flag is stored, the demo task is posted 300 ms later and survey loading
        // waits for onActivityResult.
        if (!demoState) {
            Handler handler = new Handler();
            handler.postDelayed(new MainDemoLaunchTask(this), 300);
        } else {
            if (startedHome) {
                loadSurveys();
            }
        }
        // Sent on every onPostCreate, whether or not the demo runs.
        FileDownloader.enqueueGet(requestQueue, "sections", new HashMap<String, String>(), new MainSettingsResponseListener(this), new MainNewsErrorListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean playAvailable = true;

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS skips token handling; a resolvable error shows a dialog
        // and the check runs again on the next onResume.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000).show();
            } else {
                Log.i("ru.torlenia", "This device is not supported.");
                finish();
            }
            playAvailable = false;
        }
        // Token work stops once the profile reports the token as updated.
        if (playAvailable && !userProfile.isFcmUpdated()) {
            String token = userProfile.getFcmId();
            // An empty stored id means no token is saved yet, so one is fetched instead.
            boolean needGetToken = token.isEmpty();
            if (!needGetToken) {
                sendDeviceToken(token);
            } else {
                token = FirebaseInstanceId.getInstance().c();
                // When the fetch gives null, nothing is stored or sent, and the next onResume
                // tries again.
                if (token != null) {
                    userProfile.setFcmId(token);
                    Logger.logDebug("ru.torlenia", "New Firebase token: " + token);
                    sendDeviceToken(userProfile.getFcmId());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 666 is handled; the demo flag is stored whatever resultCode is, so the
        // demo is not offered again.
        if (requestCode == 666) {
            SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("demo_main_state", true);
            editor.apply();
            if (startedHome) {
                loadSurveys();
            }
        }
    }

    /**
     * Builds a JSON body with the device token and a nested user object carrying the email and
     * auth token; if building the JSON fails, the exception is printed and nothing is sent.
     */
    private void sendDeviceToken(String token) {
        try {
            final RequestQueue queue = android.support.v4.os.a_2.g();
            JSONObject params = new JSONObject();
            JSONObject user = new JSONObject();
            user.put("email", userProfile.getEmail());
            user.put("authentication_token", userProfile.getToken());
            params.put("device_token", token);
            params.put("description", "medapp.android");
            params.put("user", user);
            Logger.logDebug("ru.torlenia", "send Firebase id to server");

            FileDownloader.enqueuePost(queue, "user/device_token", params, new MainDeviceTokenListener(this, queue), new FcmSendErrorListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadSurveys() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", userProfile.getEmail());
        FileDownloader.enqueueGet(requestQueue, "surveys/current", params, new MainSurveysResponseListener(this, params), new MainSurveysErrorListener(this));
    }

    /**
     * The counter uses the full array length, skipped surveys included. For example, if the time
     * is 1000, a survey was shown at 900 and later is 200, then 100 <= 200 and it is skipped. A
     * shown time of 0 is never skipped.
     */
    static void onSurveysLoaded(MainActivity activity, JSONObject response) throws JSONException {
        JSONArray surveys = response.getJSONArray("data");
        String info = response.getString("info");
        userProfile.setSurveyLaterPeriod(response.getInt("later"));
        userProfile.setSurveysCount(surveys.length());
        activity.updateSurveysCounter(userProfile.getSurveysCount());
        for (int i = 0; i < surveys.length(); i++) {
            int surveyId = surveys.getInt(i);
            // Skip surveys already shown within the postpone period
            if (userProfile.getCurrentTime() - userProfile.getSurveyShownTime(surveyId) <= userProfile.getSurveyLaterPeriod()
                    && userProfile.getSurveyShownTime(surveyId) != 0) {
                continue;
            }
            // The first survey not skipped becomes the dialog and the loop breaks, so one response
            // yields at most one dialog. When the activity is stopped, the dialog is kept in the
            // field but not shown.
            activity.surveyDialog = SurveyGreetingDialog.newInstance(surveyId, info);
            if (activity.started) {
                activity.surveyDialog.show(activity.getSupportFragmentManager(), "sd");
            }
            break;
        }
    }

    static void logEventsMenuState(MainActivity activity, boolean state) {
        HashMap<String, String> params = new HashMap<>();
        // The flag is sent as the string "true" or "false", together with both specialization
        // values from the profile.
        params.put("state", String.valueOf(state));
        params.put("specialization", userProfile.getSpecialization());
        params.put("second_specialization", userProfile.getSecondSpecialization());
        AnalyticsHelper.getInstance().sendEvent("events_enabled_menu_state", params);
    }
}
