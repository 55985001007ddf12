/*
 * Container activity for the drug handbook that shows one fragment at a time in a single
 * container, switched by VidalContainerPresenter through the VidalView methods. createPresenter
 * passes the intent extras, including "extra:start_from", together with a state resolver built
 * over VidalStorage and DatabaseDownloadStorage. onCreate only sets the layout and leaves the
 * choice of screen to the presenter. The download fragment's callback reaches the presenter
 * through onDatabaseReady.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsHelper;
import app.core.VidalDbStateResolver;
import app.fragments.VidalDetailsFragment;
import app.fragments.VidalDownloadFragment;
import app.fragments.VidalDownloadOptionsFragment;
import app.fragments.VidalIncompatibleDbFragment;
import app.fragments.VidalSearchFragment;
import app.views.VidalView;
import data.DatabaseDownloadStorage;
import data.VidalStorage;
import presenters.VidalContainerPresenter;

import ru.torlenia.R;
import ru.torlenia.models.vidal.DatabaseFileInfo;
import ru.torlenia.network.apiclient.MedApiClient;

/**
 * Host of the drug handbook. The presenter picks the screen from the database state: download
 * options, download progress, search, a drug card (for "KEY_PRODUCT_ID") or the incompatible
 * database notice. "KEY_DEFAULT_QUERY" and "KEY_DEFAULT_SEARCH_MODE" preset the search.
 */
public class VidalContainerActivity extends MvpBaseActivity implements VidalView,
        VidalDownloadFragment.DatabaseDownloadedCallback {

    VidalContainerPresenter presenter;

    VidalContainerPresenter createPresenter() {
        VidalStorage storage = VidalStorage.getInstance();
        // The same VidalStorage instance goes both to the state resolver and to the presenter; a
        // missing product id is passed as -1 and missing string extras as null.
        return new VidalContainerPresenter(
                new VidalDbStateResolver(storage, DatabaseDownloadStorage.getInstance(this)),
                MedApiClient.getInstance(),
                storage,
                getIntent().getIntExtra("KEY_PRODUCT_ID", -1),
                getIntent().getStringExtra("extra:start_from"),
                getIntent().getStringExtra("KEY_DEFAULT_QUERY"),
                getIntent().getStringExtra("KEY_DEFAULT_SEARCH_MODE"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);
    }

    /**
     * With clearStack the screens stacked since (download, errors) are dropped first, so back
     * leaves the handbook from the new screen.
     */
    private void showScreen(Fragment fragment, boolean clearStack) {
        if (clearStack) {
            clearBackStack();
        }
        replaceContainerFragment(fragment);
    }

    @Override
    public void openVidalDetails(boolean isAnnotations, int databaseId, AnalyticsHelper.FromType fromType) {
        // isAnnotations doubles as the clearStack flag, so the details screen drops the back stack
        // only in that case; the download options and search screens use their own flags the same
        // way.
        showScreen(VidalDetailsFragment.newInstance(databaseId, fromType, null), isAnnotations);
    }

    @Override
    public void showDownloadOptions(boolean onDownloadClicked) {
        showScreen(VidalDownloadOptionsFragment.newInstance(), onDownloadClicked);
    }

    @Override
    public void showVidalSearch(boolean isOpenSearch, String queryText, String searchHint) {
        showScreen(VidalSearchFragment.newInstance(queryText, searchHint), isOpenSearch);
    }

    @Override
    public void showIncompatibleVidalDb() {
        // The incompatible-database notice and the download progress are placed on top without
        // clearing the back stack.
        showScreen(VidalIncompatibleDbFragment.newInstance(), false);
    }

    @Override
    public void showDownloadProgress(String title, DatabaseFileInfo resultFileInfo, String oldVersion, int fileSize) {
        showScreen(VidalDownloadFragment.newInstance(true, title, resultFileInfo, oldVersion, fileSize), false);
    }

    @Override
    public void onDatabaseReady() {
        // A finished download is reported to the presenter as an update click.
        presenter.onUpdateClicked();
    }
}
