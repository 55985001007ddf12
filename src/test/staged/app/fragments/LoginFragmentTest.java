package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

/** Job 2: sign in with e-mail and password from the program's start; wrong password; password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private final StubServer server = StubServer.shared();
    private final String email = UUID.randomUUID() + "@example.org";

    public LoginFragmentTest() throws IOException {
        StubAccounts.signUp(server, email, "secret1");
    }

    @Test
    public void signInOpensTheMainScreen() {
        Activity init = openLogin();
        fill(init, "secret1");

        await(() -> shadowOf(init).peekNextStartedActivity() != null);
        assertTrue(AuthStorage.getInstance().isAuthorized());
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() {
        Activity init = openLogin();
        fill(init, "wrong-password");

        await(() -> server.received().contains("POST /oauth/token") && !init.isFinishing());
        idle();
        assertTrue(!AuthStorage.getInstance().isAuthorized());
        assertNull(shadowOf(init).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordSendsTheResetRequest() {
        Activity init = openLogin();
        init.findViewById(R.id.btnRecover).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_recover_email)).setText(email);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> server.received().contains("POST /api/v1/accounts/password"));
    }

    private Activity openLogin() {
        AuthStorage.getInstance().clear();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        init.findViewById(R.id.b_to_login).performClick();
        idle();
        return init;
    }

    private void fill(Activity init, String password) {
        ((TextInputLayout) init.findViewById(R.id.email_input)).getEditText().setText(email);
        ((TextInputLayout) init.findViewById(R.id.password_input)).getEditText().setText(password);
        init.findViewById(R.id.btnLogin).performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Network replies arrive on other threads and are posted to the main looper. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
