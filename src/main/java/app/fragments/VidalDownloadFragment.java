/*
 * Shows the progress of a reference database download and unzip performed by VidalDownloadService.
 * The service reports through local broadcasts, and the receiver registered in onResume forwards
 * them to the presenter. The presenter then calls back into this view to draw progress, change
 * texts, open error or no-internet screens, start or stop the service, or finish. The presenter is
 * built from the newInstance arguments plus the currently stored database info. The host activity
 * must implement DatabaseDownloadedCallback, which is told when the database is ready.
 */
package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.base.PresenterFragment;

import app.views.VidalDownloadProgressView;

import app.databinding.VidalDownloadProgressBinding;

import app.core.FileUtils;
import app.core.NetworkChecker;

import app.repository.VidalDbStorage;

import data.VidalStorage;

import presenters.VidalDownloadProgressPresenter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.R;
import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.VidalDownloadState;
import ru.torlenia.services.VidalDownloadService;
import ru.torlenia.fragments.DownloadUnzipErrorFragment;
import ru.torlenia.fragments.HandbookNoInternetFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class VidalDownloadFragment extends PresenterFragment implements VidalDownloadProgressView, FeatureFlagProvider {
    private VidalDownloadProgressBinding binding;
    /**
     * Holds the host activity, set in onAttach; it is null before the fragment is attached.
     */
    private DatabaseDownloadedCallback callback = null;
    public VidalDownloadProgressPresenter presenter;

    /**
     * Dispatches on the intent's action string, and ignores a null or unlisted action.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            switch (action) {
                case "ACTION_VIDAL_DOWNLOADING_STATE_CHANGED": {
                    VidalDownloadState state = (VidalDownloadState) intent.getSerializableExtra("EXTRA_VIDAL_DOWNLOAD_STATE");
                    String error = intent.getStringExtra("EXTRA_ERROR_MESSAGE");
                    presenter.onDownloadState(state, error);

                    break;
                }

                case "ACTION_VIDAL_DOWNLOADING_PROGRESS_CHANGED": {
                    int downloaded = intent.getIntExtra("EXTRA_DOWNLOADED_SIZE", 0);
                    // The total defaults to 1 rather than 0, so a missing extra yields 0 of 1
                    // instead of a zero total.
                    int total = intent.getIntExtra("EXTRA_TOTAL_SIZE", 1);

                    presenter.onProgress(downloaded, total);

                    break;
                }

                case "unzip.progress": {
                    // Unzip progress arrives as long values, under different keys from the
                    // download extras.
                    long progress = intent.getLongExtra("progress", 0L);
                    long max = intent.getLongExtra("total", 1L);
                    presenter.onUnzipProgress(progress, max);
                    break;
                }
            }
        }
    };

    /**
     * Click handler for the screen's button; through onCancelClick it calls
     * presenter.showReadyScreen.
     */
    private final View.OnClickListener retryClickListener = this::onCancelClick;

    private void setupToolbar() {
        // Needs the inflated view for R.id.toolbar and also uses the binding, so it is called from
        // onViewCreated.
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .setup(getBaseActivity());

        binding.button.setOnClickListener(retryClickListener);
    }

    private void onCancelClick(View view) {
        presenter.showReadyScreen();
    }

    /**
     * Each value is stored under a key that createPresenter reads back.
     */
    public static VidalDownloadFragment newInstance(boolean alreadyDownloading, String vidalUrl, DatabaseFileInfo info, String dbId, int dbVersion) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_ALREADY_DOWNLOADING", alreadyDownloading);
        bundle.putString("KEY_VIDAL_PATH", vidalUrl);
        bundle.putSerializable("KEY_DOWNLOAD_DB_FILE_INFO", info);
        bundle.putString("KEY_DOWNLOAD_DB_ID", dbId);
        bundle.putInt("KEY_DOWNLOAD_DB_VERSION", dbVersion);

        VidalDownloadFragment fragment = new VidalDownloadFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void startDownload(String vidalPath, int currentVersion, DatabaseFileInfo latestDbVersion, String md5Hash) {
        // Starts the service with the values the presenter supplies; its progress comes back
        // through the broadcasts handled above.
        VidalDownloadService.startDownload(getContext(), vidalPath, currentVersion, latestDbVersion, md5Hash);
    }

    @Override
    public void setProgress(int percent, long downloaded, long total) {
        // The percent feeds both setProgressValue and setPercent. The long values are cast
        // to int, so anything above Integer.MAX_VALUE wraps.
        binding.progressView.setProgressValue(percent);
        binding.progressView.setPercent(percent);
        binding.progressView.setDownloadedSize((int) downloaded, (int) total);
    }

    @Override
    public void showUnzipError(String message) {
        // The unzip-error, unknown-error and no-internet screens all replace the container and go
        // on the back stack. Each one is skipped when no fragment manager is available.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, DownloadUnzipErrorFragment.newInstance(message))
                    .addToBackStack(null)
                    .commit();
    }

    @Override
    public void showUnknownError(String message) {
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, VidalDownloadErrorFragment.newInstance(message))
                    .addToBackStack(null)
                    .commit();
    }

    public VidalDownloadProgressPresenter createPresenter() {
        // Besides the arguments, the presenter receives the database info currently stored, file
        // helpers on the application context, the storage itself and a network checker.
        VidalDbStorage vidalStorage = VidalStorage.getInstance();

        return new VidalDownloadProgressPresenter(
                getArguments().getBoolean("KEY_ALREADY_DOWNLOADING"),
                getArguments().getString("KEY_VIDAL_PATH"),
                (DatabaseFileInfo) getArguments().getSerializable("KEY_DOWNLOAD_DB_FILE_INFO"),
                getArguments().getString("KEY_DOWNLOAD_DB_ID"),
                getArguments().getInt("KEY_DOWNLOAD_DB_VERSION"),
                vidalStorage.getDbFileInfo(),
                new FileUtils(DoctorsHandbookApplication.getInstance()),
                vidalStorage,
                new NetworkChecker(getContext())
        );
    }

    @Override
    public void setTextUnarchivingStarted() {
        binding.messageView.setText(R.string.fragment_vidal_download_title_unarchive_started);
        binding.titleView.setText(R.string.fragment_vidal_download_subtitle_unarchive_started);
        // The button is hidden once unarchiving starts, so it cannot be pressed from this screen
        // during the unzip.
        binding.button.setVisibility(View.GONE);
    }

    @Override
    public void cancelDownloading() {
        VidalDownloadService.stopDownload(getContext());
    }

    public interface DatabaseDownloadedCallback {
        void onDatabaseReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement DatabaseDownloadedCallback throws
        // ClassCastException immediately.
        if (context instanceof DatabaseDownloadedCallback) {
            callback = (DatabaseDownloadedCallback) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement DatabaseDownloadedCallback");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VidalDownloadProgressBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The receiver stays registered from onResume until this point, so broadcasts still reach
        // the presenter while the fragment is paused.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_VIDAL_DOWNLOADING_STATE_CHANGED");
        intentFilter.addAction("unzip.progress");
        intentFilter.addAction("ACTION_VIDAL_DOWNLOADING_PROGRESS_CHANGED");


        // Unregistering first keeps a single registration across repeated resumes;
        // LocalBroadcastManager ignores the removal of a receiver it does not hold.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void openVidalSearch() {
        // Does nothing when there is no host callback.
        if (callback != null) {
            callback.onDatabaseReady();
        }
    }

    @Override
    public void closeVidal() {
        // Shows a cancellation toast, then finishes the host activity.
        showLongToastText("Загрузка отменена");
        getActivity().finish();
    }

    @Override
    public void openNoInternet() {
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, HandbookNoInternetFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
    }

    @Override
    public boolean isEnabled() {
        // Checking this flag finishes the host activity as a side effect, and the method always
        // returns true.
        getActivity().finish();

        return true;
    }
}
