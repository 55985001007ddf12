/*
 * Exercises the profile screen of a signed-in account against the stub server. The tests cover
 * showing the account and signing out, editing the first name, the rule that additional
 * specializations need a main one, and changing then confirming the e-mail. openProfile resets
 * shared state, registers a fresh account, stores its token and opens ProfileContainerActivity. It
 * then waits until the e-mail view shows the address, so every test starts from a loaded profile.
 * Screens the profile starts are rebuilt from their recorded intents, and their results are passed
 * back with receiveResult. The helpers fragment, text and shows read the hosted ProfileFragment, a
 * TextView's text, and whether any shown view carries a given text.
 */
package app.fragments;

import static app.fragments.StubAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.EmailConfirmActivity;
import ru.torlenia.activities.EmailEditActivity;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.fcm.MyFirebaseMessagingService;
import ru.torlenia.ui.activity.ProfileContainerActivity;
import ru.torlenia.ui.activity.ProfileEditActivity;
import stubs.server.StubServer;

/** The profile shows the signed-in account, edits it, changes and confirms the e-mail, and signs out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final String email = UUID.randomUUID() + "@example.org";
    /**
     * Kept to read the server's request log and the accounts it stores.
     */
    private StubServer server;
    private Activity profile;

    @Before
    public void openProfile() throws IOException {
        server = StubAccounts.reset();
        // The token is saved before the activity is built, so the profile loads as signed in.
        AuthStorage.getInstance().saveToken(StubAccounts.signUp(server, email, "secret1"));
        profile = Robolectric.buildActivity(ProfileContainerActivity.class).setup().get();
        // The profile loads off the main thread; await runs the looper until the e-mail view holds
        // this address.
        await(() -> email.equals(text(profile, R.id.tv_email)));
    }

    @Test
    public void showsTheAccountAndSignsOut() throws IOException {
        // Saves an image only when -Dshots is set.
        StubAccounts.screenshot(profile, "profile");
        View bar = profile.findViewById(R.id.app_bar_profile), shownEmail = profile.findViewById(R.id.tv_email);
        // getLocationInWindow fills [x, y]; index 1 is the top edge, so with a bar at y 0 and
        // height 56, the e-mail must start at 56 or lower.
        int[] barAt = new int[2], emailAt = new int[2];
        bar.getLocationInWindow(barAt);
        shownEmail.getLocationInWindow(emailAt);
        assertTrue(shownEmail.getHeight() > 0 && emailAt[1] >= barAt[1] + bar.getHeight()); // not under the bar
        // a doctor's degree row shows; the additional specializations row hides when there are none
        assertTrue(profile.findViewById(R.id.tv_grade).getHeight() > 0 && !profile.findViewById(R.id.tv_additional_specializations).isShown());
        // The menu item goes straight to the fragment instead of through the activity's menu.
        fragment().onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));

        // The revoke request shows that sign-out reached the server.
        await(() -> server.received().contains("POST /oauth/revoke"));
        assertFalse(AuthStorage.getInstance().isAuthorized());
        assertEquals(InitActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedNameIsSavedAndShown() {
        // The edit action starts ProfileEditActivity for a result, recorded on the profile's
        // shadow.
        fragment().onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ProfileEditActivity.class.getName(), open.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(ProfileEditActivity.class, open).setup().get();
        ((TextInputLayout) edit.findViewById(R.id.til_first_name)).getEditText().setText("Мария");
        // Save sends the change; the edit screen finishes only after the reply.
        edit.findViewById(R.id.btn_save).performClick();

        await(edit::isFinishing);
        // Reads the server's stored account, so the name is proven saved and not only shown.
        assertEquals("Мария", server.account(email).getAsJsonObject("account").getAsJsonObject("doctor").get("first_name").getAsString());
        // Copies the edit screen's result code and intent back to the profile by hand.
        shadowOf(profile).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // shows scans the whole window for a shown view with the new name.
        await(() -> shows(profile, "Мария"));
    }

    /** A new profession status clears the main specialization; the additional ones' row then opens nothing. */
    @Test
    public void additionalSpecializationsWaitForTheMainOne() {
        fragment().onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Activity edit = Robolectric.buildActivity(ProfileEditActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        // A hidden preloader means the edit screen has loaded its choices.
        await(() -> !edit.findViewById(R.id.shadow_preloader).isShown());
        edit.findViewById(R.id.tv_profession).performClick();
        AlertDialog status = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first status (position 0), which clears the main specialization.
        status.getListView().performItemClick(null, 0, 0);
        edit.findViewById(R.id.tv_additional_specializations).performClick();
        // The latest dialog is still the status one, so tapping the additional specializations row
        // opened no new dialog.
        assertSame(status, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newEmailIsSavedThenConfirmed() {
        String newEmail = UUID.randomUUID() + "@example.org";
        // The e-mail button starts EmailEditActivity with a plain start, not for a result.
        profile.findViewById(R.id.btn_email_action).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(EmailEditActivity.class.getName(), open.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(EmailEditActivity.class, open).setup().get();
        ((TextInputLayout) edit.findViewById(R.id.new_email_input_layout)).getEditText().setText(newEmail);
        ((TextInputLayout) edit.findViewById(R.id.password_input_layout)).getEditText().setText("secret1");
        edit.findViewById(R.id.btn_save_changes).performClick();

        await(edit::isFinishing);
        // Looking the account up by the new address proves the server changed it.
        assertEquals(newEmail, server.account(newEmail).getAsJsonObject("account").get("email").getAsString());
        // The edit screen starts the confirmation screen before finishing.
        Intent confirmIntent = shadowOf(edit).getNextStartedActivity();
        Activity confirm = Robolectric.buildActivity(EmailConfirmActivity.class, confirmIntent).setup().get();
        assertEquals(newEmail, text(confirm, R.id.tv_email));

        server.confirmEmail(newEmail); // the user follows the e-mail's link; the server pushes the news
        Bundle push = new Bundle();
        push.putString("cmd", "email_confirmed");
        push.putString("email", newEmail);
        // Builds the messaging service and hands it the push bundle directly, as a delivered push
        // would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        // The push closes the confirmation screen.
        await(confirm::isFinishing);
        // The profile then reloads and shows the new address.
        await(() -> newEmail.equals(text(profile, R.id.tv_email)));
    }

    private ProfileFragment fragment() {
        return (ProfileFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view under the decor whose text matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // isShown excludes views that are hidden themselves or sit inside a hidden parent.
        return found.stream().anyMatch(View::isShown);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
