/*
 * Single-fragment host that supplies CovidInfoFragment through createInitialFragment. On a fresh
 * start only, it logs the page open with the source from getStartFromExtra, which is passed
 * DIRECT, so recreation does not log a second open.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsHelper;
import app.screens.CovidInfoFragment;

import ru.torlenia.activities.base.SingleFragmentActivity;

public class Covid19InfoContainerActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createInitialFragment() {
        return CovidInfoFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AnalyticsHelper.getInstance().logCovidInfoPageOpen(getStartFromExtra(AnalyticsHelper.FromType.DIRECT));
        }
    }
}
