/*
 * Runs a PubMed search delivered by the system search intent. On a fresh create it cleans the
 * query, stores it as a suggestion, and shows a search fragment with the filter carried in the
 * search app data. The fragment's tag, "PubMedSearchFragment", is the one the base class uses for
 * details and filters. While the activity lives it passes download-state broadcasts to the base
 * class handler, registering in onResume and unregistering in onDestroy.
 */
package ru.torlenia.activities.pubmed;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pubmed.ui.PubMedSearchFragment;

import app.database.SuggestionDb;

import ru.torlenia.R;
import ru.torlenia.models.pubmed.PubMedFilter;

public class PubMedSearchActivity extends PubMedBaseActivity {

    private boolean receiverRegistered;

    /**
     * Its filter holds only "notification_download_state", and the action check keeps any other
     * intent from reaching the handler.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("notification_download_state")) {
                handleDownloadState(intent.getExtras());
            }
        }
    };

    private void showSearchFragment(String query, PubMedFilter filter) {
        showInContainer(PubMedSearchFragment.newInstance(query, filter), R.id.container, "PubMedSearchFragment", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        final String action = intent.getAction();

        // Skipped on recreation, where the restored search fragment already exists; a launch with
        // any other action shows no search fragment.
        if (Intent.ACTION_SEARCH.equals(action) && savedInstanceState == null) {

            Bundle appData = intent.getBundleExtra(SearchManager.APP_DATA);
            // The filter is read from the APP_DATA bundle attached when the search was started.
            PubMedFilter filter = appData.getParcelable("filter");

            // Trims the query and collapses whitespace runs, so that "  heart   failure " becomes
            // "heart failure" and the title and stored suggestion use one form.
            String query = intent.getStringExtra(SearchManager.QUERY).trim().replaceAll("\\s+", " ");
            setTitle(query);

            SuggestionDb.getInstance(this).addSuggestion(query, 0);

            showSearchFragment(query, filter);
        }
    }


    @Override
    public void onDestroy() {
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(downloadReceiver);
        receiverRegistered = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering again would deliver each broadcast more than once
        if (!receiverRegistered) {
            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            IntentFilter filter = new IntentFilter("notification_download_state");
            localBroadcastManager.registerReceiver(downloadReceiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected int getStartMode() {
        // Given to ArticleDetailFragment.newInstance for articles opened from search; the library
        // activity uses 0.
        return 1;
    }

    @Override
    protected String getFragmentTag() {
        return "PubMedSearchFragment";
    }

}
