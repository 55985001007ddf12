/*
 * Shows the disease results list. From it the user can open a disease description in place, or
 * start the diagnostics, region or portraits screen for an item with FromType.DIRECT. The list is
 * the first back stack entry. showDescription pushes a description over it and switches the title
 * and navigation icon; onBackStackChanged switches them back once the count drops under two. The
 * title is saved and restored across recreation and mirrored into a custom TextView in the
 * toolbar.
 */
package ru.torlenia.activities.fennetra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;
import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.FenneTraInfoFragment;
import ru.torlenia.fragments.GeneticDiseasesResultListFragment;
import ru.torlenia.models.fennetra.GenDisSymptom;
import ru.torlenia.models.fennetra.GenDiseaseItem;

/**
 * Listens to its own back stack so the result title and clear icon return once only the list's
 * entry is left.
 */
public class GeneticDiseasesResultActivity extends BaseMenuActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Custom title view inside the toolbar; it is null until onCreate finds it, which is why
     * setTitle checks it.
     */
    private TextView titleView;

    /**
     * The event name is the item's prefix followed by "open_description"; for example, prefix "x_"
     * gives "x_open_description", with the title and id as params.
     */
    private void logDescriptionOpen(GenDiseaseItem item) {
        final Map<String, String> params = new HashMap<>();
        params.put("name", item.title);
        params.put("id", String.valueOf(item.id));
        final AnalyticsHelper analytics = AnalyticsHelper.getInstance();
        analytics.sendEvent(item.prefix + "open_description", params);
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Only the list's own entry left resets the header; with a description on top the current
        // title and icon stay.
        if (fragmentManager.getBackStackEntryCount() < 2) {
            setTitle(getString(R.string.activity_gen_dis_result_title));
            toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        }
    }

    public void openDiagnostics(GenDiseaseItem item, List<GenDisSymptom> symptoms) {
        // Starts diagnostics for the item's id with the passed symptoms, marked as a direct open.
        GeneticDiseasesDiagnosticsActivity.Companion.start(this, item.id, symptoms, AnalyticsHelper.FromType.DIRECT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.activity_genetic_disease_result, null, false);
        drawerLayout.addView(view, 0);
        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        // With only the list's entry (or none) the clear icon is used; with a description, the
        // back arrow.
        toolbar.setNavigationIcon(getSupportFragmentManager().getBackStackEntryCount() < 2 ? R.drawable.ic_clear_white_24dp : R.drawable.ic_arrow_back_white);
        // Assigned before the first setTitle, so the initial title reaches the custom view.
        titleView = toolbar.findViewById(R.id.title);
        setupToolbar(toolbar);
        setTitle(getString(R.string.activity_gen_dis_result_title));

        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {
            // The list is pushed onto the back stack, so it counts as one entry; this is why the
            // checks compare against 2 rather than 1.
            final GeneticDiseasesResultListFragment fragment = GeneticDiseasesResultListFragment.newInstance();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment, GeneticDiseasesResultListFragment.TAG)
                    .addToBackStack(null)
                    .commit();
        }

        // Registered on every create, and removed again in onDestroy before super.onDestroy.
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.removeOnBackStackChangedListener(this);

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the title saved below, which may be a description's item title; a missing
            // key gives null.
            final CharSequence savedTitle = savedInstanceState.getCharSequence("title");
            setTitle(savedTitle);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // getTitle returns the last title set, so a shown description's item title survives
        // recreation.
        outState.putCharSequence("title", getTitle());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The results demo is shown once, and the flag is set right after it starts.
        if (!SettingsPrefs.getBooleanSetting(this, "demo.gen_dis.result")) {
            int[] content = {
                    R.layout.demo_gen_dis_2,
                    R.layout.demo_gen_dis_3,
            };
            DemoActivity.startDemo(this, content);
            SettingsPrefs.setBooleanSettingTrue(this, "demo.gen_dis.result");
        }
    }

    public void openRegion(GenDiseaseItem item, List<GenDisSymptom> symptoms) {
        // Starts the region screen for the item's id with the passed symptoms, marked as a direct
        // open.
        GeneticDiseasesRegionActivity.Companion.startWithSymptoms(this, item.id, symptoms, AnalyticsHelper.FromType.DIRECT);
    }

    public void openPortraits(GenDiseaseItem item) {
        // Starts the portraits screen for the item's id alone, without symptoms.
        GeneticDiseasesPortraitsActivity.Companion.start(this, item.id, AnalyticsHelper.FromType.DIRECT);
    }

    /**
     * Sets the item title and back arrow; onBackStackChanged restores the result title and clear
     * icon when the description is popped.
     */
    public void showDescription(GenDiseaseItem item) {
        // replace takes the list out of the container, but its transaction stays on the back
        // stack, so popping the description brings the list back.
        final FenneTraInfoFragment fragment = FenneTraInfoFragment.newInstance(item);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, FenneTraInfoFragment.TAG)
                .addToBackStack(null)
                .commit();
        // The commit above runs asynchronously, so the title and icon change before the back stack
        // count reaches 2.
        setTitle(item.title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

        logDescriptionOpen(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is passed to super first, then to the custom view if it exists; calls made
        // before onCreate found the view only reach super.
        super.setTitle(title);

        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
