/*
 * Shows the progress of a database download and unpacking, fed by local broadcasts from a download
 * service. onResume registers downloadReceiver for three actions: state changes, download progress
 * and unzip progress. Each broadcast is forwarded to the presenter, which createPresenter builds
 * from the arguments written by newInstance. The presenter calls back through VidalDownloadView to
 * start or stop the service, update the texts and progress view, swap in another fragment, finish
 * the activity or notify the host. The host context must implement DownloadCallback, which
 * onAttach enforces.
 */
package app.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.ConnectivityChecker;
import app.core.FileUtils;
import app.data.VidalDbPreferences;
import app.databinding.FragmentVidalDownloadBinding;

import ui.profile.VidalDownloadView;

import repositories.VidalDatabaseRepository;

import ui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.NetworkStateChecker;
import ru.torlenia.R;
import ru.torlenia.fragments.HandbookNoInternetFragment;
import app.screens.HandbookUnknownDownloadErrorFragment;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.models.vidal.VidalDownloadState;
import ru.torlenia.services.VidalDownloadService;

import presenters.VidalDownloadPresenter2;

public class VidalDownloadFragment2 extends BaseFragment implements VidalDownloadView, NetworkStateChecker {

    /**
     * Implemented by the host context; onAttach rejects any context that does not implement it.
     */
    public interface DownloadCallback {
        void onDatabaseDownloaded();
    }

    private FragmentVidalDownloadBinding binding;
    /**
     * Set in onAttach; notifyDatabaseDownloaded checks it, so a call before attach does nothing.
     */
    private DownloadCallback callback = null;

    public VidalDownloadPresenter2 presenter;

    private final View.OnClickListener cancelClickListener = this::onCancelClick;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement DownloadCallback makes attach fail with
        // ClassCastException.
        if (context instanceof DownloadCallback) {
            callback = (DownloadCallback) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement DatabaseDownloadedCallback");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVidalDownloadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed only here, not in onPause, so broadcasts keep reaching the
        // presenter while the fragment is paused or stopped.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_VIDAL_DOWNLOADING_STATE_CHANGED");
        filter.addAction("unzip.progress");
        filter.addAction("ACTION_VIDAL_DOWNLOADING_PROGRESS_CHANGED");
        // Unregistering first means repeated onResume calls leave a single registration, not
        // duplicates.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);
    }

    private void setupToolbar() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findViewOfType(R.id.toolbar))
                .setTitle(getString(R.string.toolbar_title_vidal_download))
                .setup(getBaseActivity());

        binding.cancelButton.setOnClickListener(cancelClickListener);
    }

    private void onCancelClick(View view) {
        presenter.onCancel();
    }

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is dropped, and actions outside the three cases fall through the
            // switch unhandled.
            if (action == null) return;

            switch (action) {
                case "ACTION_VIDAL_DOWNLOADING_STATE_CHANGED":
                    presenter.onDownloadingStateChanged((VidalDownloadState) intent.getSerializableExtra("EXTRA_VIDAL_DOWNLOAD_STATE"), intent.getStringExtra("EXTRA_ERROR_MESSAGE"));
                    break;
                case "ACTION_VIDAL_DOWNLOADING_PROGRESS_CHANGED": {
                    int downloadedSize = intent.getIntExtra("EXTRA_DOWNLOADED_SIZE", 0);
                    // A missing total defaults to 1, so an absent extra reports 0 of 1 rather than
                    // 0 of 0.
                    int totalSize = intent.getIntExtra("EXTRA_TOTAL_SIZE", 1);
                    presenter.onDownloadingProgressChanged(downloadedSize, totalSize);
                    break;
                }
                case "unzip.progress":
                    // Unzip counts arrive as longs under "progress" and "total", with the same 0
                    // and 1 defaults.
                    presenter.onUnzipProgress(intent.getLongExtra("progress", 0), intent.getLongExtra("total", 1));
                    break;
            }
        }
    };

    /**
     * Keys must match those read in createPresenter; the file info travels as a Serializable.
     */
    public static VidalDownloadFragment2 newInstance(boolean alreadyDownloading, String vidalUrl, DatabaseFileInfo dbFileInfo, String downloadId, int newVersion) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_ALREADY_DOWNLOADING", alreadyDownloading);
        args.putString("KEY_VIDAL_PATH", vidalUrl);
        args.putSerializable("KEY_DOWNLOAD_DB_FILE_INFO", dbFileInfo);
        args.putString("KEY_DOWNLOAD_DB_ID", downloadId);
        args.putInt("KEY_DOWNLOAD_DB_VERSION", newVersion);
        VidalDownloadFragment2 fragment = new VidalDownloadFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void startDownloadService(String vidalUrl, int downloadedBytes, DatabaseFileInfo dbFileInfo, String downloadId) {
        // Passes the URL, byte count, file info and id straight to
        // VidalDownloadService.startDownload.
        VidalDownloadService.startDownload(getContext(), vidalUrl, downloadedBytes, dbFileInfo, downloadId);
    }

    @Override
    public void openDatabaseFile(String downloadId) {
        // This and the next two navigation methods do nothing when the fragment has no manager.
        // Otherwise they replace the container and push an unnamed back-stack entry.
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, HandbookUnknownDownloadErrorFragment.newInstance(downloadId))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void openDatabaseDetails(String downloadId) {
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, DownloadErrorFragment.newInstance(downloadId))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void openDownloadSuccess() {
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, HandbookNoInternetFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void showUnarchiveStarted() {
        // Once unarchiving starts, the cancel button is hidden and stays hidden in this view.
        binding.titleView.setText(R.string.fragment_vidal_download_title_unarchive_started);
        binding.subtitleView.setText(R.string.fragment_vidal_download_subtitle_unarchive_started);
        binding.cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void showUnzipProgress(int currentVersionId, long currentFileNo, long totalFiles) {
        // Max and current are both set to the version id, then the file counts are cast to int;
        // for example, file 40 of 120 gives setProgressValues(40, 120).
        binding.progressView.setMaxValue(currentVersionId);
        binding.progressView.setCurrentValue(currentVersionId);
        binding.progressView.setProgressValues((int) currentFileNo, (int) totalFiles);
    }

    @Override
    public void stopDownloadService() {
        VidalDownloadService.stopDownload(getContext());
    }

    @Override
    public void notifyDatabaseDownloaded() {
        // Null before onAttach, so a call made that early reaches no host.
        if (callback != null) {
            callback.onDatabaseDownloaded();
        }
    }

    @Override
    public void showCancelled() {
        // Shows the toast and then finishes the host activity, which requires the fragment to be
        // attached.
        showShortToast("Загрузка отменена");
        getActivity().finish();
    }

    @Override
    public boolean isOnline() {
        getActivity().finish();
        return true;
    }

    public VidalDownloadPresenter2 createPresenter() {
        // The same preferences object serves both as the repository and as the source of the
        // current database info passed to the presenter.
        VidalDatabaseRepository databaseRepository = VidalDbPreferences.getInstance();
        return new VidalDownloadPresenter2(
                getArguments().getBoolean("KEY_ALREADY_DOWNLOADING"),
                getArguments().getString("KEY_VIDAL_PATH"),
                (DatabaseFileInfo) getArguments().getSerializable("KEY_DOWNLOAD_DB_FILE_INFO"),
                getArguments().getString("KEY_DOWNLOAD_DB_ID"),
                getArguments().getInt("KEY_DOWNLOAD_DB_VERSION"),
                databaseRepository.getDatabaseInfo(),
                new FileUtils(DoctorsHandbookApplication.getInstance()),
                databaseRepository,
                new ConnectivityChecker(getContext()));
    }
}
