/*
 * Hosts the partnership-programs section in a single fragment container. On first creation it
 * clears the shared FilterState, places TelvaTixFragment in the container and logs an analytics
 * event for opening partnerships.
 */
package ru.torlenia.ui.activity.telvatix;

import android.os.Bundle;

import telvatix.TelvaTixFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

import data.FilterState;

import app.core.AnalyticsHelper;

public class TelvaTixContainerActivity extends BaseActivity {

    private void initContentView() {
        setContentView(R.layout.activity_container_partnership_programs);

    }

    private void showMainMenu() {
        // Only logs the analytics event, passing MAIN_MENU to getStartFromExtra; it changes no UI.
        AnalyticsHelper.getInstance()
                .logPartnershipsOpen(getStartFromExtra(AnalyticsHelper.FromType.MAIN_MENU));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Runs only on first creation. After recreation the framework restores the fragment, so
        // re-adding it would duplicate it, and the filters and log event would be reset or sent
        // twice.
        if (savedInstanceState == null) {
            FilterState.getInstance().clear();
            showInitialScreen();
            showMainMenu();
        }
    }

    private void showInitialScreen() {
        replaceContainerFragment(TelvaTixFragment.newInstance());
    }
}
