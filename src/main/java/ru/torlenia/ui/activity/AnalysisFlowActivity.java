/*
 * Routing screen for one analysis: it copies KEY_ANALYSIS_ID and KEY_ANALYSIS_NAME from its own
 * intent into an intent for the tablet or phone container, chosen by DeviceHelper.isTablet. It
 * logs the item open with that id and name and then finishes, so only the container remains on the
 * back stack.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.core.AnalyticsHelper;
import app.core.DeviceHelper;

import ru.torlenia.activities.base.BaseActivity;

public class AnalysisFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceHelper dialogFactory = new DeviceHelper(this);

        // The id defaults to -1 when absent and is forwarded unchanged, so the container reads the
        // same default.
        int analysisId = getIntent().getIntExtra("KEY_ANALYSIS_ID", -1);
        String analysisName = getIntent().getStringExtra("KEY_ANALYSIS_NAME");

        if (dialogFactory.isTablet()) {
            Intent i = new Intent(this, AnalysisTabletContainerActivity.class);
            i.putExtra("KEY_ANALYSIS_ID", analysisId);
            i.putExtra("KEY_ANALYSIS_NAME", analysisName);
            startActivity(i);
        } else {
            Intent intent = new Intent(this, AnalysisContainerActivity.class);
            intent.putExtra("KEY_ANALYSIS_ID", analysisId);
            intent.putExtra("KEY_ANALYSIS_NAME", analysisName);
            startActivity(intent);
        }

        // DIRECT_FROM_LIST is passed to getStartFromExtra. The resulting source is logged together
        // with the id and name.
        AnalyticsHelper.FromType source = getStartFromExtra(AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        AnalyticsHelper.getInstance().logAnalyzesItemOpen(analysisId, analysisName, source);
        finish();
    }
}
