/*
 * Hosts the phone analyses screen: it inflates the shared container layout and, only on a fresh
 * start, places AnalysesSectionsFragment in it; after recreation the restored fragment is kept
 * rather than added a second time.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

import app.fragments.AnalysesSectionsFragment;

public class AnalysesContainerActivity extends BaseActivity {

    private void showContainerLayout() {
        setContentView(R.layout.common_activity_container);
    }

    private void addInitialFragment() {
        replaceContainerFragment(AnalysesSectionsFragment.newInstance());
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
