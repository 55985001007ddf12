/*
 * Tests PaymentActivity against the stub server with a signed-in account. openPayment posts a
 * policy form to the insurance endpoint with the stored bearer token, maps the reply's data object
 * onto the PaymentParamsResponse extra, starts the activity and checks that the web view loaded
 * the payment URL. payAndReturn hands the provider's callback URL to the web view client and reads
 * the status the closing screen returns. Whether the stub marked the payment as paid decides
 * between COMPLETED and ERROR.
 */
package ru.torlenia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private StubServer server;
    private String token;
    private ActivityController<PaymentActivity> controller;

    /**
     * Sends a JSON body over HttpURLConnection, adding the bearer header when a token is set, and
     * returns the reply body. getInputStream throws on an error status, so a refused request fails
     * the test.
     */
    private String post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Before
    public void signUp() throws Exception {
        server = StubAccounts.signedIn();
        // The token saved by the sign-in is reused for the direct posts in openPayment.
        token = AuthStorage.getInstance().getToken().getAccessToken();
    }

    /** A closed screen is destroyed, as Android does after finish(), so its presenter stops listening. */
    @After
    public void destroy() {
        // Null when a test stopped before openPayment built the screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The policy form's request, as the server answers it: the params PaymentActivity is started with. */
    private PaymentActivity openPayment() throws Exception {
        JsonObject data = JsonParser.parseString(post("/api/v1/insurance_policies/ingosstrakh", "{\"start_date\":\"2027-01-01\","
                + "\"end_date\":\"2027-12-31\",\"name\":\"Иванова Анна\",\"birth_date\":\"1980-05-01\",\"gender\":2,\"series\":\"4500\","
                + "\"number\":\"123456\",\"issue_date\":\"2005-06-01\",\"settlement\":\"77\",\"street\":\"7700\",\"house\":\"1\","
                + "\"email\":\"anna@example.org\",\"mobile_phone\":\"+79990000000\",\"tariff_id\":1}")).getAsJsonObject().get("data").getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("KEY_PAYMENT_PARAMS", new Gson().fromJson(data, PaymentParamsResponse.class));
        controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity activity = controller.get();
        WebView web = activity.findViewById(R.id.web_view);
        // Setup alone must already have loaded the payment URL the server returned.
        assertEquals(data.get("payment_url").getAsString(), shadowOf(web).getLastLoadedUrl());
        return activity;
    }

    private static String uid(PaymentActivity activity) {
        return ((PaymentParamsResponse) activity.getIntent().getParcelableExtra("KEY_PAYMENT_PARAMS")).getPaymentUid();
    }

    private PaymentStatus payAndReturn(PaymentActivity activity, String uid) {
        WebView web = activity.findViewById(R.id.web_view);
        // The callback URL goes straight to the web view client, as if the provider had redirected
        // there; the screen then checks the payment and finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.payments.callbackUrl(uid));
        // The check completes asynchronously, so the test waits for the screen to finish before it
        // reads the result.
        StubAccounts.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (PaymentStatus) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_PAYMENT_STATUS");
    }

    /** The provider confirms the payment: the screen closes with COMPLETED for the policy form. */
    @Test
    public void paidPolicyCompletes() throws Exception {
        PaymentActivity activity = openPayment();
        // Marking the payment as paid before the callback is what makes the screen report
        // COMPLETED.
        server.payments.markPaid(uid(activity));
        assertEquals(PaymentStatus.COMPLETED, payAndReturn(activity, uid(activity)));
    }

    /** Back from the provider without paying: the screen closes with ERROR. */
    @Test
    public void unpaidPolicyFails() throws Exception {
        PaymentActivity activity = openPayment();
        assertEquals(PaymentStatus.ERROR, payAndReturn(activity, uid(activity)));
    }

    /** The bank's confirmation page opens in the payment view; only the callback ends the payment. */
    @Test
    public void bankPageLoadsInPlace() throws Exception {
        PaymentActivity activity = openPayment();
        WebView web = activity.findViewById(R.id.web_view);
        // A false return lets the web view load the page itself, and the screen stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://bank.example/3ds/confirm"));
        assertFalse(activity.isFinishing());
    }
}
