/*
 * Sets up the femb library screen inside the base menu activity's drawer. onCreate inflates the
 * layout, gives the toolbar a back arrow, and attaches or restores the fragments by tag. On a
 * fresh start only, it logs a "femb_open" event with its source. On restore, found fragments are
 * kept, and the library fragment is hidden when more than one back stack entry sits over it.
 * onPostCreate shows a two-page demo once, gated by a boolean setting.
 */
package ru.torlenia.activities.femb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;
import femb.ui.LibraryFragment;
import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.activities.base.BaseMenuActivity;

public class FembActivity extends BaseMenuActivity {

    /**
     * Logs the open with the source named by the "extra:start_from" string extra. Falls back to
     * LIBRARY only when that extra is absent. A present value must be the exact name of an
     * FromType constant, or valueOf throws IllegalArgumentException.
     */
    private void readStartFromExtra() {
        String fromStr = getIntent().getStringExtra("extra:start_from");
        AnalyticsHelper.FromType from = fromStr != null ? AnalyticsHelper.FromType.valueOf(fromStr) : AnalyticsHelper.FromType.LIBRARY;
        trackOpen(from);
    }

    /**
     * Builds a one-entry map holding the source under "from" and sends it as the "femb_open"
     * event.
     */
    private void trackOpen(AnalyticsHelper.FromType from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from.toString());
        AnalyticsHelper.getInstance().sendEvent("femb_open", params);
    }

    private void setupFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // These stay null on a fresh start, because tags are only looked up when there is saved
        // state, so a new library fragment is always added then.
        Fragment libraryFragment = null;
        Fragment searchFragment = null;
        Fragment searchSettingsFragment = null;
        if (savedInstanceState != null) {
            libraryFragment = fragmentManager.findFragmentByTag("femb_library");
            searchFragment = fragmentManager.findFragmentByTag("femb_search");
            searchSettingsFragment = fragmentManager.findFragmentByTag("femb_search_settings");
        }

        // The library fragment goes on the back stack, so the stack starts with one entry; its
        // "femb_library" tag is how a later restore finds it.
        if (libraryFragment == null) {
            LibraryFragment fragment = new LibraryFragment();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, "femb_library")
                    .addToBackStack(null)
                    .commit();
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            // More than one entry means another fragment was pushed over the library, so the
            // restored library fragment is hidden to keep it from showing underneath.
            fragmentManager.beginTransaction().hide(libraryFragment).commit();

            // Search is hidden only when the search settings fragment was restored as well, that
            // is, when settings sit on top of search.
            if (searchFragment != null && searchSettingsFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .hide(searchFragment)
                        .commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_femb_library, null, false);
        // Cleared before setupToolbar is called, so the value is already in place when the toolbar
        // is set up.
        hasActionBarDrawerToggle = false;

        // Index 0 makes the inflated view the drawer layout's first child, the main content slot.
        drawerLayout.addView(view, 0);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setupToolbar(toolbar);

        setTitle(R.string.library_femb);

        // Runs on every create, recreation included, because restoring needs the saved state to
        // find fragments by tag.
        setupFragments(savedInstanceState);

        // Skipped when there is saved state, so a rotation or restore does not count as a second
        // open.
        if (savedInstanceState == null) {
            readStartFromExtra();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The flag is set right after starting the demo, so it is shown only once per stored
        // settings, even if the user leaves it at once.
        if (!SettingsPrefs.getBooleanSetting(this, "demo_femb_first_state")) {
            Intent intent = new Intent(this, DemoActivity.class);
            int[] content = {
                    R.layout.demo_femb_search,
                    R.layout.demo_femb_remove,
            };
            intent.putExtra(DemoActivity.KEY_CONTENT, content);
            startActivity(intent);
            SettingsPrefs.setBooleanSettingTrue(this, "demo_femb_first_state");
        }
    }

    /**
     * The value is used as the toolbar's relative start content inset in pixels, and the end inset
     * is forced to 0.
     */
    public void setToolbarFlags(int flags) {
        toolbar.setContentInsetsRelative(flags, 0);
    }
}
