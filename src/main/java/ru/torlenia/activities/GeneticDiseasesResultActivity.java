/*
 * Shows the diseases that match the selected symptoms. On first creation
 * GeneticDiseasesResultListFragment goes into the container, and openDiseaseDetail pushes a
 * FenneTraDetailFragment over it on the back stack. The title lives in a TextView of the custom
 * toolbar, so setTitle mirrors into it, and the title is saved and restored across recreation. A
 * back-stack listener resets the title once the user returns to the list.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseContentActivity;
import ru.torlenia.fragments.FenneTraDetailFragment;
import ru.torlenia.fragments.GeneticDiseasesResultListFragment;
import ru.torlenia.models.GenDiseaseItem;
import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;

public class GeneticDiseasesResultActivity extends BaseContentActivity implements FragmentManager.OnBackStackChangedListener {
    private TextView titleView;

    /**
     * Sends the disease title and id as event parameters.
     */
    private void trackDescriptionOpen(GenDiseaseItem genDiseaseItem) {
        Map<String, String> map = new HashMap<>();
        map.put("name", genDiseaseItem.title);
        map.put("id", String.valueOf(genDiseaseItem.id));
        AnalyticsHelper.getInstance().sendEvent("genetic_disease_open_description", map);
    }

    /**
     * The list transaction is itself on the back stack, so the count is 1 with only the list and 2
     * with one detail on top.
     */
    @Override
    public void onBackStackChanged() {
        // With only the list left on the stack, the title and icon go back to the values set in
        // onCreate.
        if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
            setTitle(getString(R.string.activity_gen_dis_result_title));
            toolbar.i0(2131231007);
        }
    }

    public void openInstructions(GenDiseaseItem diseaseItem) {
        GeneticDiagnosticsInstructionActivity.start(this, diseaseItem.id, AnalyticsHelper.FromType.DIRECT);
    }

    /**
     * The detail transaction goes onto the back stack so back returns to the list, where
     * onBackStackChanged restores the list title. The title is set to the disease name right away,
     * before the committed transaction runs.
     */
    public void openDiseaseDetail(GenDiseaseItem genDiseaseItem) {
        FenneTraDetailFragment detailFragment = FenneTraDetailFragment.newInstance(genDiseaseItem);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.c(R.id.container, detailFragment, FenneTraDetailFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
        setTitle(genDiseaseItem.title);

        toolbar.i0(2131230968);

        trackDescriptionOpen(genDiseaseItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_genetic_disease_result, null, false);
        contentContainer.addView(view, 0);
        drawerEnabled = false;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.i0(2131231007);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.activity_gen_dis_result_title));

        // Only on first creation; after recreation the fragment manager restores the list and
        // detail fragments and their back stack.
        if (null == savedInstanceState) {
            GeneticDiseasesResultListFragment fragment = GeneticDiseasesResultListFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, fragment, GeneticDiseasesResultListFragment.TAG);
            ft.addToBackStack(null);
            ft.commit();
        }

        // Removed again in onDestroy, so the fragment manager keeps no reference to a destroyed
        // activity.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The result walkthrough appears on the first visit only, because the flag is set right
        // after showing it.
        if (!SettingsPrefs.getBooleanSetting(this, "demo.gen_dis.result")) {
            int[] layouts = new int[] {
                    R.layout.demo_gen_dis_2,
                    R.layout.demo_gen_dis_3
            };

            DemoActivity.show(this, layouts);
            SettingsPrefs.setBooleanSettingTrue(this, "demo.gen_dis.result");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (null != savedInstanceState) {
            // Restores the title saved under "title", which is a disease name when a detail was
            // open.
            setTitle(savedInstanceState.getCharSequence("title"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putCharSequence("title", getTitle());
    }

    /**
     * titleView stays null until onCreate finds it, so earlier calls only change the Activity
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (null != titleView) {
            titleView.setText(title);
        }
    }
}
