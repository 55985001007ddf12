package ru.torlenia.ui.activity.telvatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.views.TextInputLayoutExtended;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PartnershipProgramPatientActivityTest {

    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.shared().url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + AuthStorage.getInstance().getToken().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** What the SMS screen hands back: the uuid of a code sent to the patient's phone and typed in. */
    private static String confirmedSmsUuid(String phone) throws Exception {
        String uuid = post("/api/v1/sms_codes", "{\"phone_number\":\"" + phone + "\"}").get("uuid").getAsString();
        post("/api/v1/sms_codes/check", "{\"uuid\":\"" + uuid + "\",\"phone_number\":\"" + phone
                + "\",\"verification_code\":\"" + StubServer.shared().smsCode(phone) + "\"}");
        return uuid;
    }

    private static Intent nextForResult(Activity activity, Class<?> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(screen.getName())) return next.intent;
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /** The shown view with this text, or null. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * In a program the doctor has joined, on the patients tab a patient is added once the patient's phone is confirmed by SMS;
     * the list then shows the patient, and the patient's page the status timeline.
     */
    @Test
    public void patientIsAddedListedAndShown() throws Exception {
        StubAccounts.signedIn();
        post("/api/v1/partner_programs/1/requests", "{\"agreements\":[{\"id\":\"personal_data\"},{\"id\":\"terms\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "1");
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        StubAccounts.await(() -> program.findViewById(R.id.bottom_navigation_view) != null && program.findViewById(R.id.bottom_navigation_view).isShown());
        ((BottomNavigationView) program.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_patients);
        StubAccounts.await(() -> program.findViewById(R.id.btn_add_patient) != null && program.findViewById(R.id.btn_add_patient).isShown());
        program.findViewById(R.id.btn_add_patient).performClick();

        Intent add = nextForResult(program, PartnershipProgramAddPatientActivity.class);
        PartnershipProgramAddPatientActivity form = Robolectric.buildActivity(PartnershipProgramAddPatientActivity.class, add).setup().visible().get();
        ((TextInputLayoutExtended) form.findViewById(R.id.til_last_name)).setInputText("Петров");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_first_name)).setInputText("Иван");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_patronymic)).setInputText("Сергеевич");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_phone)).getEditText().setText("9991112233");
        form.findViewById(R.id.btn_add_patient).performClick();
        Intent sms = nextForResult(form, PhoneSmsConfirmationActivity.class);
        shadowOf(form).receiveResult(sms, Activity.RESULT_OK,
                new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(sms.getStringExtra("PARAM_PHONE_NUMBER"))));
        StubAccounts.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(program).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View root = program.getWindow().getDecorView();
        // The list's rows are laid out by a layout pass, which a reply off the main thread doesn't ask for.
        StubAccounts.await(() -> {
            root.requestLayout();
            return withText(root, "Петров И.С.") != null;
        });
        View row = withText(root, "Петров И.С.");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        PartnershipProgramPatientActivity patient = Robolectric.buildActivity(PartnershipProgramPatientActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().visible().get();
        StubAccounts.await(() -> {
            patient.getWindow().getDecorView().requestLayout();
            return withText(patient.getWindow().getDecorView(), "Новый пациент") != null;
        });
    }
}
