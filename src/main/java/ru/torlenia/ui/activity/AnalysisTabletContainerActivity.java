/*
 * Tablet detail screen that shows AnalysisInfoFragment in the shared container layout. The
 * fragment is built from the intent's analysis id (-1 if missing) and name, and is added only
 * without saved state, so recreation reuses the restored fragment.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

import app.fragments.AnalysisInfoFragment;

public class AnalysisTabletContainerActivity extends BaseActivity {

    private void showContainerLayout() {
        setContentView(R.layout.common_activity_container);
    }

    private void addInitialFragment() {
        int analysisId = getIntent().getIntExtra("KEY_ANALYSIS_ID", -1);
        String title = getIntent().getStringExtra("KEY_ANALYSIS_NAME");

        replaceContainerFragment(AnalysisInfoFragment.newInstance(analysisId, title));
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
