package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.common.Analytics;
import app.common.DialogFactory;

import ru.torlenia.activities.base.BaseActivity;

/**
 * Routes to the tablet or phone container, forwards the id and name unchanged, then finishes.
 */
public class AnalysisFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogFactory dialogFactory = new DialogFactory(this);

        // A missing id becomes -1 and a missing name becomes null; both are forwarded as they are.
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

        // Logged after the container has been started, with the same id and name it received.
        Analytics.AnalyticsSource source = getStartFromExtra(Analytics.AnalyticsSource.DIRECT_FROM_LIST);
        Analytics.getInstance().trackAnalysisOpen(analysisId, analysisName, source);
        finish();
    }
}
