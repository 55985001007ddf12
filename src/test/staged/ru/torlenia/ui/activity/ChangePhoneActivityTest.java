package ru.torlenia.ui.activity;

import static app.fragments.LoginFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.UUID;

import app.fragments.ProfileFragmentTest;
import ru.torlenia.R;
import stubs.server.StubServer;

/** Job 4 (phone): a new phone is confirmed with the SMS code screen and saved to the account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private final StubServer server = StubServer.shared();
    private final String email = UUID.randomUUID() + "@example.org";

    public ChangePhoneActivityTest() throws IOException {
    }

    @Test
    public void newPhoneIsConfirmedBySmsAndSaved() {
        ProfileFragmentTest.signUpAndSignIn(server, email);
        Activity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("KEY_CURRENT_PHONE_FORMATTED", (String) null)).setup().get();
        ((TextInputLayout) change.findViewById(R.id.til_new_phone)).getEditText().setText("9161234567");
        change.findViewById(R.id.btn_save).performClick();

        ShadowActivity.IntentForResult sms = shadowOf(change).getNextStartedActivityForResult();
        String phone = sms.intent.getStringExtra("PARAM_PHONE_NUMBER");
        Activity confirm = Robolectric.buildActivity(PhoneSmsConfirmationActivity.class, sms.intent).setup().get();
        await(() -> server.smsCode(phone) != null);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        await(confirm::isFinishing);

        shadowOf(change).receiveResult(sms.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        await(change::isFinishing);
        assertEquals(phone, server.account(email).getAsJsonObject("account").get("phone_number").getAsString());
    }
}
