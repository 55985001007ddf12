/*
 * Drives the start screen's sign-in form against the shared stub server and checks three outcomes.
 * A correct password marks the app authorized and launches the main screen. A wrong one shows the
 * server's error toast and keeps the start screen open. The recovery dialog posts a password reset
 * request. Before each test, signUp resets shared statics and registers a fresh account; openLogin
 * then switches the start screen to the login form, and fill types the credentials and presses the
 * login button. Replies arrive asynchronously, so each outcome is checked through await rather
 * than right after the click.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.fragments.StubAccounts.await;
import static app.fragments.StubAccounts.idle;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

/** Sign in with e-mail and password from the program's start; wrong password; password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * A random address per test instance keeps accounts apart on the server, which is shared
     * across tests.
     */
    private final String email = UUID.randomUUID() + "@example.org";
    private StubServer server;

    @Before
    public void signUp() throws IOException {
        server = StubAccounts.reset();
        // This is the password the successful sign-in types; the wrong-password test types another
        // one so the server refuses it.
        StubAccounts.signUp(server, email, "secret1");
    }

    @Test
    public void signInOpensTheMainScreen() {
        Activity init = openLogin();
        // Registered before the click so the main screen's launch is counted, even though it is
        // started as a task stack.
        Instrumentation.ActivityMonitor main = watch(MainActivity.class);
        fill(init, "secret1");

        // The start screen finishing is the sign that the sign-in reply was handled.
        await(init::isFinishing);
        assertTrue(AuthStorage.getInstance().isAuthorized());
        assertEquals(1, main.getHits());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() {
        Activity init = openLogin();
        Instrumentation.ActivityMonitor main = watch(MainActivity.class);
        fill(init, "wrong-password");

        // Waits for the toast that carries the server's refusal; await fails after 30 seconds if
        // the toast never appears.
        await(() -> "Неверные данные для входа".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!AuthStorage.getInstance().isAuthorized());
        assertTrue(!init.isFinishing());
        // Zero hits means the main screen was never launched.
        assertEquals(0, main.getHits());
    }

    @Test
    public void forgottenPasswordSendsTheResetRequest() {
        Activity init = openLogin();
        init.findViewById(R.id.btnRecover).performClick();
        // Runs the click's posted work so the recovery dialog exists before getLatestDialog reads
        // it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_recover_email)).setText(email);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The request log stores method and path; an exact match proves the dialog's positive
        // button sent the reset.
        await(() -> server.received().contains("POST /api/v1/accounts/password"));
    }

    private Activity openLogin() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // setup runs create, start and resume; idle then drains posted work so the form switch
        // acts on a settled screen.
        idle();
        // Switches to the login form; fill relies on its email_input and password_input being
        // present.
        init.findViewById(R.id.b_to_login).performClick();
        idle();
        return init;
    }

    private void fill(Activity init, String password) {
        ((TextInputLayout) init.findViewById(R.id.email_input)).getEditText().setText(email);
        ((TextInputLayout) init.findViewById(R.id.password_input)).getEditText().setText(password);
        init.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * MainActivity.startWithStack starts a task stack (startActivitiesAsUser), which Robolectric does not list among
     * the started activities; an activity monitor still counts it.
     */
    public static Instrumentation.ActivityMonitor watch(Class<? extends Activity> activity) {
        // A null result and false for blocking mean the monitor only counts matching starts and
        // lets them go ahead.
        return InstrumentationRegistry.getInstrumentation().addMonitor(activity.getName(), null, false);
    }
}
