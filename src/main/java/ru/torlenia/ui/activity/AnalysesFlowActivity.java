/*
 * Routing-only screen: it starts the tablet or phone analyses container depending on
 * DeviceHelper.isTablet and logs the open event, with HANDBOOKS passed to getStartFromExtra as the
 * source. It then finishes itself, so it never stays on the back stack.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.core.AnalyticsHelper;
import app.core.DeviceHelper;

import ru.torlenia.activities.base.BaseActivity;

public class AnalysesFlowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper dialogFactory = new DeviceHelper(this);
        if (dialogFactory.isTablet()) {
            startActivity(new Intent(this, AnalysesTabletContainerActivity.class));
        } else {
            startActivity(new Intent(this, AnalysesContainerActivity.class));
        }
        AnalyticsHelper.getInstance().logAnalyzesOpen(getStartFromExtra(AnalyticsHelper.FromType.HANDBOOKS));
        finish();
    }
}
