/*
 * Runs the genetic disease symptom picker. A bottom navigation bar swaps a symptom list fragment
 * and a body fragment in one container. Public methods let those fragments clear the checked
 * symptoms, refresh the list or open results. Checked symptoms live in FenneTraDatabase. Opening
 * results starts the result activity and logs the checked ids with the doctor id. lastItemId
 * remembers the current tab, so tapping it again scrolls the list instead of rebuilding it.
 * Boolean settings gate the one-time demos for the main and body screens.
 */
package ru.torlenia.activities.fennetra;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;
import app.core.AccountPreferences;
import app.database.FenneTraDatabase;
import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.GenDisSymptomBodyFragment;
import ru.torlenia.fragments.FenneTraSymptomsFragment;
import ru.torlenia.models.fennetra.GenDisSymptom;

public class GeneticDiseasesMainActivity extends BaseMenuActivity {
    /**
     * Id of the tab handled last; it is zero until a fresh create or a restore sets it.
     */
    private int lastItemId;
    private BottomNavigationView bottomNavView;
    /**
     * Bound to the main looper, so the delayed removal runs on the UI thread.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());
    /**
     * One instance created per activity, so removeCallbacks cancels exactly what postDelayed
     * queued.
     */
    private final Runnable pendingTabSwitch = this::removeDetailsFragment;

    private void replaceFragment(Fragment fragment, String tag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Cancels a removal still pending from an earlier switch; otherwise a quick
        // list-to-body-to-list sequence could have a stale callback remove the new body fragment.
        handler2.removeCallbacks(pendingTabSwitch);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (fragment instanceof FenneTraSymptomsFragment) {
            // The list is added over the current fragment instead of replacing it, and the body
            // fragment is removed 300 ms later. For example, on body to list, the list fades in
            // above the body, then the body is removed.
            fragmentTransaction.add(R.id.container, fragment, tag);
            fragmentTransaction.commit();
            handler2.postDelayed(pendingTabSwitch, 300);
        } else {
            // Every other fragment replaces all fragments in the container, the list included.
            fragmentTransaction.replace(R.id.container, fragment, tag);
            fragmentTransaction.commit();
        }
    }

    private void removeDetailsFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment bodyFragment = fragmentManager.findFragmentByTag(GenDisSymptomBodyFragment.TAG);
        if (bodyFragment != null) {
            // commitAllowingStateLoss lets the delayed removal go through even if state was saved
            // during the 300 ms wait, where a plain commit would throw.
            fragmentManager.beginTransaction().remove(bodyFragment).commitAllowingStateLoss();
        }
    }

    private boolean onBottomNavItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_list) {
            // A different tab builds a fresh list fragment; the current tab only scrolls the
            // existing list to the top.
            if (itemId != lastItemId) {
                replaceFragment(FenneTraSymptomsFragment.newInstance(), FenneTraSymptomsFragment.TAG);
            } else {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FenneTraSymptomsFragment listFragment = (FenneTraSymptomsFragment) fragmentManager.findFragmentByTag(FenneTraSymptomsFragment.TAG);
                if (listFragment != null) {
                    listFragment.scrollToTop();
                }
            }
        } else if (itemId == R.id.action_body) {
            // Reselecting the body tab does nothing.
            if (itemId != lastItemId) {
                // The body demo starts on the first switch to the body tab and is marked shown at
                // once; the body fragment replaces the list right after.
                if (!SettingsPrefs.getBooleanSetting(this, "demo.gen_dis.body")) {
                    int[] content = {
                            R.layout.demo_gen_dis_body_1,
                            R.layout.demo_gen_dis_body_2,
                    };
                    DemoActivity.startDemo(this, content);

                    SettingsPrefs.setBooleanSettingTrue(this, "demo.gen_dis.body");
                }
                replaceFragment(GenDisSymptomBodyFragment.newInstance(), GenDisSymptomBodyFragment.TAG);
            }
        }

        // Recorded for every item, including ids that match neither branch.
        lastItemId = itemId;

        // Returning true lets the bottom bar mark the item as selected.
        return true;
    }

    private void submitSymptomResults() {
        final FenneTraDatabase database = FenneTraDatabase.getInstance(this);
        // Ids are turned into strings with String.valueOf, in the order getCheckedSymptoms returns
        // them.
        final List<GenDisSymptom> symptoms = database.getCheckedSymptoms();

        List<String> symptomIds = new ArrayList<>();
        for (GenDisSymptom symptom : symptoms) {
            symptomIds.add(String.valueOf(symptom.getId()));
        }

        final AnalyticsHelper analytics = AnalyticsHelper.getInstance();
        // Two events: the symptom ids with the doctor id, then a plain
        // "genetic_disease_get_results" event.
        analytics.logFenneTraSymptoms(AccountPreferences.getInstance().getDoctorId(), symptomIds);
        analytics.logEvent("genetic_disease_get_results");
    }

    /**
     * Defaults to BOOKMARKS when the extra is absent. A present extra must name an FromType
     * constant, or valueOf throws.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType from = AnalyticsHelper.FromType.BOOKMARKS;
        if (getIntent().hasExtra("extra:start_from")) {
            from = AnalyticsHelper.FromType.valueOf(getIntent().getStringExtra("extra:start_from"));
        }
        AnalyticsHelper.getInstance().logOpenFrom("genetic_disease_open", from);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a 32-bit RGBA pixel format for the window surface.
        getWindow().setFormat(PixelFormat.RGBA_8888);

        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.activity_genetic_diseases_main, null, false);
        // Index 0 puts the content in the drawer layout's first child slot, the main content.
        drawerLayout.addView(view, 0);
        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        final TextView title = toolbar.findViewById(R.id.title);
        setupToolbar(toolbar);
        title.setText(getString(R.string.section_genetic_disease_title));

        // After recreation the fragment manager restores the shown fragment, so only a fresh start
        // adds the list; lastItemId is then set in onRestoreInstanceState.
        if (savedInstanceState == null) {
            replaceFragment(FenneTraSymptomsFragment.newInstance(), FenneTraSymptomsFragment.TAG);
            lastItemId = R.id.action_list;
        }

        bottomNavView = findViewById(R.id.bottom_nav_view);
        // Set on every create, recreation included, since the listener does not survive the old
        // instance.
        bottomNavView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);

        if (savedInstanceState == null) {
            // Logged only on a fresh start, so recreation does not count as another open.
            trackOpen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_gen_dis_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_info) {
            startActivity(new Intent(this, GeneticDiseasesGeneralInfoActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The first-open event is logged together with the demo, so it fires at most once per
        // stored settings.
        if (!SettingsPrefs.getBooleanSetting(this, "demo.gen_dis.select")) {
            int[] content = {
                    R.layout.demo_gen_dis_1,
                    R.layout.demo_gen_dis_main_2,
            };
            DemoActivity.startDemo(this, content);
            SettingsPrefs.setBooleanSettingTrue(this, "demo.gen_dis.select");

            final AnalyticsHelper analytics = AnalyticsHelper.getInstance();
            analytics.logEvent("genetic_disease_first_open");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // The bottom bar restores its own selection, and this runs after onCreate assigned
            // bottomNavView, so lastItemId matches the tab shown after recreation.
            lastItemId = bottomNavView.getSelectedItemId();
        }
    }

    /**
     * The database is cleared before the fragments reload, so both fragments read the emptied
     * selection.
     */
    public void clearSymptomSelection() {
        final FenneTraDatabase database = FenneTraDatabase.getInstance(this);
        database.clearCheckedSymptoms();
        resetSelectionState();
    }

    public void openResultsIfSelected() {
        final FenneTraDatabase database = FenneTraDatabase.getInstance(this);
        // With no checked symptoms a long toast is shown instead, and nothing is logged.
        if (database.hasCheckedSymptoms()) {
            final Intent intent = new Intent(this, GeneticDiseasesResultActivity.class);
            startActivity(intent);
            // Logging runs after startActivity is called and reads the checked symptoms from the
            // database again.
            submitSymptomResults();
        } else {
            Toast.makeText(this, R.string.activity_gen_dis_symptoms_not_selected_error, Toast.LENGTH_LONG).show();
        }
    }

    public void refreshSymptomList() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // A missing list fragment, for example while the body tab is shown, is skipped.
        final FenneTraSymptomsFragment listFragment = (FenneTraSymptomsFragment) fragmentManager.findFragmentByTag(FenneTraSymptomsFragment.TAG);
        if (listFragment != null) {
            listFragment.updateDoneVisibility();
        }
    }

    public void resetSelectionState() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Each fragment is updated only if it is currently attached under its tag; the body
        // fragment gets refreshSelectedLayer(false).
        final FenneTraSymptomsFragment listFragment = (FenneTraSymptomsFragment) fragmentManager.findFragmentByTag(FenneTraSymptomsFragment.TAG);
        if (listFragment != null) {
            listFragment.resetAndReload();
        }

        final GenDisSymptomBodyFragment bodyFragment = (GenDisSymptomBodyFragment) fragmentManager.findFragmentByTag(GenDisSymptomBodyFragment.TAG);
        if (bodyFragment != null) {
            bodyFragment.refreshSelectedLayer(false);
        }
    }
}
