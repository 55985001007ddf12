/*
 * Hosts the rate-us fragment under a toolbar whose tinted close icon finishes the activity.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.fragments.RateUsFragment;

import app.core.AppUtils;

public class RateUsOnStoreActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(AppUtils.getTintedIcon(this, R.drawable.ic_clear_white_24dp, R.color.mine_shaft));
        toolbar.setNavigationOnClickListener(RateUsOnStoreActivity.this::onCloseClicked);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy on top.
        if (savedInstanceState == null) {
            showRateFragment();
        }
    }

    private void showRateFragment() {
        RateUsFragment fragment = RateUsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, "RateUsOnStoreFragment")
                .commit();
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
