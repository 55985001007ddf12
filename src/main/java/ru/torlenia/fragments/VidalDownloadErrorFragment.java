/*
 * Shows the failure screen for the handbook download: a toolbar with a back arrow, a progress view
 * set to zero, a retry button and an app settings button. Retry posts a VidalRetryDownloadEvent on
 * the default EventBus and then navigates back, so a subscriber elsewhere can react to the retry.
 * The layout is inflated in onCreateView and wired in onViewCreated, so setupToolbar runs only
 * once the views exist. The feature flag check also changes navigation as a side effect.
 */
package ru.torlenia.fragments;

import app.core.LinkOpener;
import app.core.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.eventbus.VidalRetryDownloadEvent;
import ru.torlenia.views.ProgressView;
import ui.base.BaseFragment;

public class VidalDownloadErrorFragment extends BaseFragment implements FeatureFlagProvider {



	private void setupToolbar() {
		setToolbarSettings(ToolbarSettings.newBuilder()
						.setToolbar((Toolbar) findView(R.id.toolbar))
						.setNavigationIconId(R.drawable.ic_arrow_back_white)
						.setTitle(getString(R.string.toolbar_title_vidal_download))
						.build());

		ProgressView progressView = (ProgressView) findView(R.id.progressView);
		Button btnSettings = (Button) findView(R.id.btn_settings);
		View btnRetry = findView(R.id.btn_retry);

		ViewUtils.setStartDrawable(getContext(), btnSettings, R.drawable.ic_settings_green);

		btnRetry.setOnClickListener(retryClickListener);
		btnSettings.setOnClickListener((View view) -> openSettings(view));
		// The progress indicator always starts this screen at 0 percent.
		progressView.setPercent(0);
	}

	private void openSettings(View view) {
		LinkOpener.openAppSettings(getActivity());
	}

	/**
	 * Instance fields are set at construction, so this listener already exists when setupToolbar
	 * attaches it, even though it appears later in the source.
	 */
	private View.OnClickListener retryClickListener = v -> onRetryClicked(v);

	private void onRetryClicked(View v) {
		EventBus.getDefault().post(new VidalRetryDownloadEvent());
		navigateBack();
	}

	public static VidalDownloadErrorFragment newInstance() {
		Bundle args = new Bundle();

		VidalDownloadErrorFragment fragment = new VidalDownloadErrorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_handbook_error_no_internet, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupToolbar();
	}

	@Override
	public boolean isEnabled() {
		// Every call pops two back stack entries before returning true, so any caller that queries
		// the flag also changes navigation.
		popBackStackTimes(2);
		return true;
	}
}
