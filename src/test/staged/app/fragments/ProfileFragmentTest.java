package app.fragments;

import static app.fragments.LoginFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;
import java.util.UUID;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.ProfileContainerActivity;
import stubs.server.StubServer;

/** Job 4: the profile shows the signed-in account; signing out revokes the token and shows the sign-in choice. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final StubServer server = StubServer.shared();
    private final String email = UUID.randomUUID() + "@example.org";

    public ProfileFragmentTest() throws IOException {
        StubAccounts.signUp(server, email, "secret1");
    }

    @Test
    public void showsTheAccountAndSignsOut() {
        signIn();
        Activity profile = Robolectric.buildActivity(ProfileContainerActivity.class).setup().get();
        await(() -> email.equals(((TextView) profile.findViewById(R.id.tv_email)).getText().toString()));

        ProfileFragment fragment = (ProfileFragment) ((androidx.fragment.app.FragmentActivity) profile)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));

        await(() -> server.received().contains("POST /oauth/revoke"));
        assertFalse(AuthStorage.getInstance().isAuthorized());
        assertEquals(InitActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    private void signIn() {
        signUpAndSignIn(null, email);
    }

    /** Makes the account when a server is given, then signs in through the login form, as the user would. */
    public static void signUpAndSignIn(StubServer server, String email) {
        if (server != null) {
            try {
                StubAccounts.signUp(server, email, "secret1");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        AuthStorage.getInstance().clear();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        LoginFragmentTest.idle();
        init.findViewById(R.id.b_to_login).performClick();
        LoginFragmentTest.idle();
        ((com.google.android.material.textfield.TextInputLayout) init.findViewById(R.id.email_input)).getEditText().setText(email);
        ((com.google.android.material.textfield.TextInputLayout) init.findViewById(R.id.password_input)).getEditText().setText("secret1");
        init.findViewById(R.id.btnLogin).performClick();
        await(() -> AuthStorage.getInstance().isAuthorized() && init.isFinishing());
    }
}
