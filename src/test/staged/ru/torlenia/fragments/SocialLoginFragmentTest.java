package ru.torlenia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.UUID;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.AppleIdSignInActivity;
import stubs.server.StubServer;

/** Job 3: social sign-up; the Apple ID screen's result goes to the server as the provider's uid and token. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginFragmentTest {

    private final StubServer server = StubServer.shared();

    public SocialLoginFragmentTest() throws IOException {
    }

    @Test
    public void appleSignInResultIsSentToTheServer() {
        AuthStorage.getInstance().clear();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        init.findViewById(R.id.b_to_sn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_apple_id).performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.IntentForResult apple = shadowOf(init).getNextStartedActivityForResult();
        assertEquals(AppleIdSignInActivity.class.getName(), apple.intent.getComponent().getClassName());
        String uid = UUID.randomUUID().toString();
        shadowOf(init).receiveResult(apple.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_UID", uid).putExtra("KEY_TOKEN", "apple-token"));

        long end = System.currentTimeMillis() + 10_000;
        while (!AuthStorage.getInstance().hasToken() && System.currentTimeMillis() < end) idle();
        assertTrue(server.received().contains("POST /oauth/token"));
        assertTrue(AuthStorage.getInstance().isTemporary());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
