/*
 * Shows a no-internet error screen for a download, with a toolbar, a settings button, a retry
 * button and a progress view set to zero. Retry posts a VidalRetryDownloadEvent on the default
 * EventBus and then navigates back. Settings opens the app's system settings page. As a
 * NetworkStateChecker, isOnline pops two back-stack entries and reports true.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.NetworkStateChecker;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.eventbus.VidalRetryDownloadEvent;
import ru.torlenia.views.ProgressView;

import app.core.LinkOpener;
import app.common.SnackbarUtils;
import ui.base.BaseFragment;

public class HandbookNoInternetFragment extends BaseFragment implements NetworkStateChecker {

    private View.OnClickListener retryClickListener = this::onRetryClick;

    /**
     * Arguments are an empty Bundle; the screen needs no input.
     */
    public static HandbookNoInternetFragment newInstance() {
        final Bundle args = new Bundle();

        HandbookNoInternetFragment fragment = new HandbookNoInternetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_error_no_internet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();
    }

    private void setupToolbar() {
        final ToolbarSettings settings = ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download)).build();

        setToolbarSettings(settings);

        final ProgressView progressView = findView(R.id.progressView);
        final Button settingsButton = findView(R.id.btn_settings);
        final View retryButton = findView(R.id.btn_retry);

        // Puts the settings icon on the settings button.
        SnackbarUtils.setButtonIcon(getContext(), settingsButton, R.drawable.ic_settings_green);

        retryButton.setOnClickListener(retryClickListener);
        settingsButton.setOnClickListener(this::openSettings);

        // The progress view is shown at zero on this screen.
        progressView.setProgressValue(0);
    }

    private void onRetryClick(final View v) {
        // The retry event goes out before the screen is left, so listeners see it regardless of
        // what navigateBack does next.
        EventBus.getDefault().post(new VidalRetryDownloadEvent());
        navigateBack();
    }

    private void openSettings(final View v) {
        LinkOpener.openAppSettings(getActivity());
    }

    /**
     * Each call pops two back-stack entries as a side effect before answering true, so callers
     * should call it only when leaving this screen is wanted.
     */
    @Override
    public boolean isOnline() {
        popBackStackTimes(2);
        return true;
    }
}
