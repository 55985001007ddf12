/*
 * Shows a single feedback screen for the review ticket type. onCreate builds the layout and a
 * close button that finishes the activity, and only on first creation logs an open event and adds
 * the feedback fragment into the container.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.screens.FeedbackFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.FeedbackTicket;

public class ReviewFeedbackActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate_us);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(AppUtils.getTintedIcon(this, R.drawable.ic_clear_white_24dp, R.color.on_surface_1));
		toolbar.setNavigationOnClickListener(this::onCloseClick);

		// A restored instance skips this block, so the fragment manager keeps its restored
		// fragment and no second copy or duplicate open event is added.
		if (savedInstanceState == null) {
			AnalyticsHelper.getInstance().logEventWithType("contact_us_open", FeedbackTicket.Type.REVIEW.name());
			showFeedbackFragment();
		}
	}

	private void onCloseClick(View view) {
		finish();
	}

	private void showFeedbackFragment() {
		// The fragment is added under FeedbackFragment.TAG, so it can be looked up by that tag
		// later.
		getSupportFragmentManager().beginTransaction().add(R.id.container, FeedbackFragment.newInstance(FeedbackTicket.Type.REVIEW, false, null), FeedbackFragment.TAG).commit();
	}
}
