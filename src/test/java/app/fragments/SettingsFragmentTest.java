/*
 * Checks that the settings screen lays out its rows, and that choosing the dark theme in its
 * chooser dialog saves the choice and sets AppCompat's default night mode. It also checks that the
 * choice shows as the theme row's subtitle after the activity is recreated. The fragment is hosted
 * in a bare AppCompatActivity, added into android.R.id.content. The chooser dialog fragment is
 * taken as the second fragment in the manager.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import app.core.SettingsPrefs;
import ru.torlenia.R;
import ru.torlenia.models.AppTheme;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void reset() throws IOException {
        StubAccounts.reset(); // a theme change recreates every activity it knows, earlier tests' too
    }

    /** Choosing the dark theme in settings applies night mode, keeps it, and shows it on the screen. */
    @Test
    public void themeChoiceIsAppliedAndKept() throws IOException {
        // The controller is kept because night mode replaces the activity, and the controller then
        // holds the new one.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // The theme is set before the fragment is added, so its views are inflated with AppTheme.
        activity.setTheme(R.style.AppTheme);
        SettingsFragment fragment = SettingsFragment.newInstance();
        // commitNow adds the fragment at once, so getView is ready on the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        StubAccounts.idle();
        StubAccounts.screenshot(activity, "settings");
        // Each of these four rows must have been laid out with a non-zero height.
        for (int item : new int[]{R.id.btn_theme, R.id.btn_delete_vidal_db, R.id.separator_vidal, R.id.btn_send_journal}) {
            assertTrue(fragment.getView().findViewById(item).getHeight() > 0);
        }
        assertEquals(activity.getString(R.string.fragment_settings_title_theme),
                ((TextView) fragment.getView().findViewById(R.id.tv_theme)).getText().toString());
        fragment.getView().findViewById(R.id.btn_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the settings fragment added first; the chooser added by the click comes next.
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        AlertDialog dialog = (AlertDialog) chooser.getDialog();
        // The dialog lists themes in AppTheme order, so DARK.ordinal() is the position of its row.
        dialog.getListView().performItemClick(null, AppTheme.DARK.ordinal(), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted recreation before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored preference proves the choice is kept.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SettingsPrefs.getSelectedTheme(activity));
        // The global default night mode proves the choice is applied.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // night mode recreates the activity; the controller holds the new one
        SettingsFragment shown = (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Read from the recreated fragment; the old activity still serves getString, because
        // string resources are the same in both.
        TextView value = shown.getView().findViewById(R.id.tv_subtitle_theme);
        assertEquals(activity.getString(R.string.title_theme_dark), value.getText().toString());
    }
}
