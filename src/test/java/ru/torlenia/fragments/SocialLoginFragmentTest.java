package ru.torlenia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.fragments.StubAccounts.await;
import static app.fragments.StubAccounts.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.UUID;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.AppleIdSignInActivity;
import stubs.server.StubServer;

/** Social sign-up; the Apple ID screen's result goes to the server as the provider's uid and token. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginFragmentTest {

    private StubServer server;

    @Before
    public void reset() throws IOException {
        server = StubAccounts.reset();
    }

    @Test
    public void appleSignInResultIsSentToTheServer() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        signInWithApple(init);
        assertTrue(server.received().contains("POST /oauth/token"));
        assertTrue(AuthStorage.getInstance().isTemporary());
        // the new account has no profile yet: the form to complete the sign-up shows
        await(() -> init.findViewById(R.id.ll_register_form).isShown());
    }

    /** Turned while the sign-up form is filled in, the form keeps what was typed and no second token is asked for. */
    @Test
    public void rotationKeepsTheSignUpForm() throws Exception {
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        Activity init = controller.get();
        idle();
        signInWithApple(init);
        await(() -> init.findViewById(R.id.ll_register_form).isShown());
        ((TextInputLayout) init.findViewById(R.id.til_first_name)).getEditText().setText("Анна");
        long tokens = server.received().stream().filter("POST /oauth/token"::equals).count();

        controller.recreate();
        long end = System.currentTimeMillis() + 2000; // a repeated exchange would reach the server and answer by then
        await(() -> System.currentTimeMillis() > end);
        assertEquals(tokens, server.received().stream().filter("POST /oauth/token"::equals).count());
        assertEquals("Анна", ((TextInputLayout) controller.get().findViewById(R.id.til_first_name)).getEditText().getText().toString());
    }

    /** Picks Apple ID in the social sign-in and hands back its result, a new uid; waits for the token. */
    private static void signInWithApple(Activity init) {
        init.findViewById(R.id.b_to_sn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_apple_id).performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.IntentForResult apple = shadowOf(init).getNextStartedActivityForResult();
        assertEquals(AppleIdSignInActivity.class.getName(), apple.intent.getComponent().getClassName());
        shadowOf(init).receiveResult(apple.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_UID", UUID.randomUUID().toString()).putExtra("KEY_TOKEN", "apple-token"));
        await(() -> AuthStorage.getInstance().hasToken());
    }
}
