/*
 * Inflates the shared container layout and installs the initial fragment through
 * replaceContainerFragment only when there is no saved state. On recreation the restored fragment
 * is kept, so the fragment is never stacked twice in the container.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

import app.fragments.CitilabAnalysesFragment;

/**
 * Tablet counterpart of AnalysesContainerActivity. It starts with CitilabAnalysesFragment instead
 * of AnalysesSectionsFragment.
 */
public class AnalysesTabletContainerActivity extends BaseActivity {

    private void showContainerLayout() {
        setContentView(R.layout.common_activity_container);
    }

    private void addInitialFragment() {
        replaceContainerFragment(CitilabAnalysesFragment.newInstance());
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
