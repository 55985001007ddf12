/*
 * Follows a phone change across three screens: the profile starts ChangePhoneActivity for a
 * result, and that screen starts PhoneSmsConfirmationActivity with the number to confirm. Each
 * activity is built separately, so the test passes results back by hand with receiveResult. A
 * wrong code must bring up the error and the resend button before the right code, read from the
 * stub server, completes the confirmation. The server account then holds the new number, and the
 * profile relabels its phone button.
 */
package ru.torlenia.ui.activity;

import static app.fragments.StubAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.UUID;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import stubs.server.StubServer;

/** A new phone is confirmed with the SMS code screen and saved to the account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private final String email = UUID.randomUUID() + "@example.org";
    private StubServer server;

    @Before
    public void signIn() throws IOException {
        server = StubAccounts.reset();
        AuthStorage.getInstance().saveToken(StubAccounts.signUp(server, email, "secret1"));
    }

    @Test
    public void newPhoneIsConfirmedBySmsAndSaved() throws IOException {
        Activity profile = Robolectric.buildActivity(ProfileContainerActivity.class).setup().get();
        // Waiting until the email is shown makes sure the account has loaded before the phone
        // button is used.
        await(() -> email.contentEquals(((TextView) profile.findViewById(R.id.tv_email)).getText()));
        profile.findViewById(R.id.btn_phone_action).performClick();
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity change = Robolectric.buildActivity(ChangePhoneActivity.class, open).setup().get();
        ((TextInputLayout) change.findViewById(R.id.til_new_phone)).getEditText().setText("9161234567");
        change.findViewById(R.id.btn_save).performClick();

        ShadowActivity.IntentForResult sms = shadowOf(change).getNextStartedActivityForResult();
        // The number as the change screen passed it on; it is the key for looking up the code the
        // server sent.
        String phone = sms.intent.getStringExtra("PARAM_PHONE_NUMBER");
        Activity confirm = Robolectric.buildActivity(PhoneSmsConfirmationActivity.class, sms.intent).setup().get();
        await(() -> server.smsCode(phone) != null);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(server.smsCode(phone).equals("0000") ? "1111" : "0000");
        await(() -> confirm.findViewById(R.id.tv_error).isShown());
        StubAccounts.screenshot(confirm, "sms");
        TextView error = confirm.findViewById(R.id.tv_error);
        assertEquals(confirm.getString(R.string.phone_confirmation_fragment_code_error), error.getText().toString());
        assertTrue(error.getHeight() > 0 && ((TextView) confirm.findViewById(R.id.btn_resend)).getText().length() > 0);
        ((EditText) confirm.findViewById(R.id.et_code)).setText("");
        ((EditText) confirm.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        // The right code finishes the confirmation screen with a result.
        await(confirm::isFinishing);

        // Handing the confirmation result back lets the change screen save the number on the
        // server and then finish.
        shadowOf(change).receiveResult(sms.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        await(change::isFinishing);
        assertEquals(phone, server.account(email).getAsJsonObject("account").get("phone_number").getAsString());
        shadowOf(profile).receiveResult(open, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // Once the profile has the confirmed number, the button shows the change-phone title.
        await(() -> profile.getString(R.string.profile_layout_title_change_phone)
                .contentEquals(((TextView) profile.findViewById(R.id.btn_phone_action)).getText()));
    }
}
