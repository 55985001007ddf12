package ru.torlenia.ui.activity.telvatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.AccountPreferences;
import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TelvaTixDocumentsContainerActivityTest {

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

    /** What the SMS screen hands back: the uuid of a code sent to the phone and typed in. */
    private static String confirmedSmsUuid(String phone) throws Exception {
        String uuid = post("/api/v1/sms_codes", "{\"phone_number\":\"" + phone + "\"}").get("uuid").getAsString();
        post("/api/v1/sms_codes/check", "{\"uuid\":\"" + uuid + "\",\"phone_number\":\"" + phone
                + "\",\"verification_code\":\"" + StubServer.shared().smsCode(phone) + "\"}");
        return uuid;
    }

    /** The shown view with this text, or null; asks for a layout pass, which replies off the main thread don't. */
    private static View withText(View view, String text) {
        view.requestLayout();
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent nextForResult(Activity activity, Class<?> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(screen.getName())) return next.intent;
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * The accounting documents list opens an act; the act is signed with a code confirmed by SMS,
     * and its file goes to the download manager.
     */
    @Test
    public void actIsSignedBySmsAndDownloaded() throws Exception {
        StubAccounts.signedIn();
        AccountPreferences.getInstance().setAccountPhone("+79990000000");
        TelvaTixDocumentsContainerActivity documents = Robolectric.buildActivity(TelvaTixDocumentsContainerActivity.class).setup().visible().get();
        View root = documents.getWindow().getDecorView();
        StubAccounts.await(() -> withText(root, "Акт за январь") != null);
        tap(withText(root, "Акт за январь"));
        StubAccounts.await(() -> withText(root, "Акт.pdf") != null && documents.findViewById(R.id.btn_sign) != null);

        documents.findViewById(R.id.btn_sign).performClick();
        Intent sms = nextForResult(documents, PhoneSmsConfirmationActivity.class);
        shadowOf(documents).receiveResult(sms, Activity.RESULT_OK,
                new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(sms.getStringExtra("PARAM_PHONE_NUMBER"))));
        StubAccounts.await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Документ подписан") != null);
        ShadowDialog.getLatestDialog().dismiss();

        tap(withText(root, "Акт.pdf"));
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(StubServer.shared().url() + "/files/accounting/", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString().replaceAll("\\d+\\.pdf$", ""));
    }
}
