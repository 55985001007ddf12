/*
 * Hosts the genetic-disease symptom picker, where a bottom navigation switches the container
 * between GeneticDiseasesListFragment and GeneticDiseasesBodyFragment. Selected symptoms live in
 * FenneTraRepository; the menu's clear action empties it, and openResults checks it before
 * starting GeneticDiseasesResultActivity. First visits show DemoActivity walkthroughs once each,
 * guarded by flags in SettingsPrefs. Switching to the list adds it over the body fragment and
 * removes that fragment after a delay, through one Handler runnable that every switch cancels
 * first.
 */
package ru.torlenia.activities;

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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseContentActivity;
import ru.torlenia.data.FenneTraRepository;
import ru.torlenia.fragments.GeneticDiseasesBodyFragment;
import ru.torlenia.fragments.GeneticDiseasesListFragment;
import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;

public class GeneticDiseasesMainActivity extends BaseContentActivity {
    /**
     * The bottom-nav item currently shown, used to tell a tap on the active tab from a switch. It
     * is not saved; onRestoreInstanceState reads it back from the navigation view.
     */
    private int selectedItemId;
    private BottomNavigationView bottomNav;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Removes the body fragment by its tag. commitAllowingStateLoss is used because the runnable
     * fires 300 ms after posting and may run after the activity has saved its state.
     */
    private final Runnable clearDetailRunnable = () -> {
        Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(GeneticDiseasesBodyFragment.TAG);
        if (detailFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(detailFragment)
                    .commitAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_genetic_diseases_main, null, false);
        contentContainer.addView(view, 0);
        drawerEnabled = false;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(2131230968);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        setSupportActionBar(toolbar);

        title.setText(getString(R.string.section_genetic_disease_title));

        // The list is added only on first creation; after recreation the fragment manager restores
        // the container's fragments itself.
        if (null == savedInstanceState) {
            GeneticDiseasesListFragment listFragment = GeneticDiseasesListFragment.newInstance();
            switchFragment(listFragment, GeneticDiseasesListFragment.TAG);
            selectedItemId = R.id.action_list;
        }

        bottomNav = (BottomNavigationView) findViewById(R.id.bottom_nav_view);
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.action_list) {
                // A tap on the already active list tab does not rebuild the list but scrolls the
                // existing fragment to the top.
                if (id != selectedItemId) {
                    GeneticDiseasesListFragment fragment = GeneticDiseasesListFragment.newInstance();
                    switchFragment(fragment, GeneticDiseasesListFragment.TAG);
                } else {
                    GeneticDiseasesListFragment listFragment = (GeneticDiseasesListFragment) getSupportFragmentManager().findFragmentByTag(GeneticDiseasesListFragment.TAG);
                    if (null != listFragment) {
                        listFragment.scrollToTop();
                    }
                }
            } else if (id == R.id.action_body) {
                if (id != selectedItemId) {
                    // The body walkthrough appears the first time the body tab is opened, and the
                    // flag set right after skips it later; the body fragment is shown either way.
                    if (!SettingsPrefs.getBooleanSetting(GeneticDiseasesMainActivity.this, "demo.gen_dis.body")) {
                        int[] layouts = new int[] {
                                R.layout.demo_gen_dis_body_1,
                                R.layout.demo_gen_dis_body_2
                        };

                        DemoActivity.show(GeneticDiseasesMainActivity.this, layouts);
                        SettingsPrefs.setBooleanSettingTrue(GeneticDiseasesMainActivity.this, "demo.gen_dis.body");
                    }

                    GeneticDiseasesBodyFragment bodyFragment = GeneticDiseasesBodyFragment.newInstance();
                    switchFragment(bodyFragment, GeneticDiseasesBodyFragment.TAG);
                }
            }
            // Set for every tapped item; returning true lets the navigation view mark the item as
            // selected.
            selectedItemId = id;
            return true;
        });

        if (null == savedInstanceState) {
            trackOpen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_gen_dis_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A pending removal is cancelled first, or switching to the body tab within 300 ms of choosing
     * the list would let the old runnable remove the new body fragment, which has the same tag.
     * The list is added on top so the body fragment stays under it during the transition, while
     * the body fragment replaces everything in the container, earlier list fragments included.
     */
    private void switchFragment(Fragment fragment, String tag) {
        handler.removeCallbacks(clearDetailRunnable);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(4099);

        if (fragment instanceof GeneticDiseasesListFragment) {
            fragmentTransaction.add(R.id.container, fragment, tag);
            fragmentTransaction.commit();
            handler.postDelayed(clearDetailRunnable, 300);
        } else {
            fragmentTransaction.replace(R.id.container, fragment, tag);
            fragmentTransaction.commit();
        }
    }

    private void trackResults() {
        AnalyticsHelper.getInstance().logEvent("genetic_disease_get_results");
    }

    private void trackOpen() {
        AnalyticsHelper.FromType startFrom = AnalyticsHelper.FromType.BOOKMARKS;
        Intent intent = getIntent();
        // Without a source extra the open counts as coming from bookmarks; with one, the string
        // must name a FromType constant for valueOf.
        if (intent.hasExtra("param.start_from")) {
            startFrom = AnalyticsHelper.FromType.valueOf(intent.getStringExtra("param.start_from"));
        }
        AnalyticsHelper.getInstance().logOpenFrom("genetic_disease_open", startFrom);
    }

    /**
     * Opens the result screen and logs it only when at least one symptom is selected; otherwise it
     * shows the not-selected error as a long toast and opens nothing.
     */
    public void openResults() {
        FenneTraRepository geneticDisees = FenneTraRepository.getInstance(this);
        if (geneticDisees.hasSelectedSymptoms()) {
            Intent intent = new Intent(this, GeneticDiseasesResultActivity.class);
            startActivity(intent);

            trackResults();
        } else {
            Toast.makeText(this, R.string.activity_gen_dis_symptoms_not_selected_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The repository is cleared first so both fragments refresh against the empty
            // selection; the menu is then invalidated so onPrepareOptionsMenu hides this item
            // again.
            case R.id.menu_clear:
                FenneTraRepository.getInstance(this).clearSelectedSymptoms();
                GeneticDiseasesListFragment listFragment = (GeneticDiseasesListFragment) getSupportFragmentManager().findFragmentByTag(GeneticDiseasesListFragment.TAG);
                if (null != listFragment) {
                    listFragment.clearSelection();
                }
                GeneticDiseasesBodyFragment bodyFragment = (GeneticDiseasesBodyFragment) getSupportFragmentManager().findFragmentByTag(GeneticDiseasesBodyFragment.TAG);
                if (null != bodyFragment) {
                    bodyFragment.refresh(false);
                }
                supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_info:
                Intent intent = new Intent(this, GeneticDiseasesGeneralInfoActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The main walkthrough appears on the first visit only, because the flag is set right
        // after showing it.
        if (!SettingsPrefs.getBooleanSetting(this, "demo.gen_dis.select")) {
            int[] layouts = new int[] {
                    R.layout.demo_gen_dis_1,
                    R.layout.demo_gen_dis_main_2
            };

            DemoActivity.show(this, layouts);
            SettingsPrefs.setBooleanSettingTrue(this, "demo.gen_dis.select");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The clear item is visible only while the repository reports selected symptoms.
        MenuItem clear = menu.findItem(R.id.menu_clear);
        boolean optionsExists = FenneTraRepository.getInstance(this).hasSelectedSymptoms();
        clear.setVisible(optionsExists);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, once super has restored the view hierarchy, so the navigation view
        // already holds the restored selection.
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            selectedItemId = bottomNav.getSelectedItemId();
        }
    }
}
