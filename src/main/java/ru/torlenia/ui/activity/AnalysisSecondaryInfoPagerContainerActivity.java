/*
 * Hosts a pager fragment in the shared container layout. The fragment is built from the Analysis
 * parcelable in KEY_ANALYSIS and the starting page in KEY_DEFAULT_SELECTED_POSITION. It is created
 * only on a fresh start, so a recreated activity keeps the restored pager.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.fragments.AnalysisSecondaryInfoPagerFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.analyses.Analysis;

public class AnalysisSecondaryInfoPagerContainerActivity extends BaseActivity {

    private void showContainerLayout() {
        setContentView(R.layout.common_activity_container);
    }

    private void addInitialFragment() {
        replaceContainerFragment(
                AnalysisSecondaryInfoPagerFragment.newInstance(
                        (Analysis) getIntent().getParcelableExtra("KEY_ANALYSIS"),
                        getIntent().getIntExtra("KEY_DEFAULT_SELECTED_POSITION", 0)
                )
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContainerLayout();
        if (savedInstanceState == null) {
            addInitialFragment();
        }
    }
}
