/*
 * Shows the saved PubMed library. On a fresh start it adds the list fragment under the tag
 * "PubMedLibraryFragment", can open one stored article named by the launching intent, and reports
 * the launch source to analytics. While started, it listens for local broadcasts about library
 * changes, download state and filter changes. It forwards each one to the list fragment, which it
 * looks up by tag when the broadcast arrives. The receiver is registered in onStart, guarded by
 * receiverRegistered, and removed in onDestroy. After creation it launches a walkthrough activity
 * once, until a stored flag is set.
 */
package ru.torlenia.activities.pubmed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pubmed.ui.ArticleDetailFragment;
import app.pubmed.ui.PubMedListFragment;

import java.util.HashMap;

import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;
import ru.torlenia.models.pubmed.PubMedStorage;

import app.core.SettingsPrefs;
import app.core.AnalyticsHelper;

public class PubMedActivity extends PubMedBaseActivity {

    public static String EXTRA_FAV_ID = "fav_id";
    public static String EXTRA_OPEN_FROM_NOTIFICATION = "open_from_notification";

    public String className = this.getClass().getName();

    /**
     * Keeps onStart, which runs on every return to the foreground, from registering changeReceiver
     * a second time; it is cleared in onDestroy after unregistering.
     */
    private boolean receiverRegistered;

    /**
     * Handles the three actions listed in the IntentFilter built in onStart; any other action is
     * ignored.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle data = intent.getExtras();

            if (intent.getAction().equals("item_library_change")) {

                // A missing notification_action reads as -1, which matches none of the branches
                // below, so that broadcast changes nothing.
                int action = data.getInt("notification_action", -1);
                String item_id = data.getString("notification_id");

                // Fetched on each broadcast rather than kept in a field, so a fragment recreated
                // by the fragment manager is still reached; it is null before the fragment has
                // been added.
                PubMedListFragment listFragment = (PubMedListFragment) getSupportFragmentManager().findFragmentByTag("PubMedLibraryFragment");
                if (listFragment != null) {
                    if (action == 1) {
                        listFragment.showArticle(item_id);
                    } else if (action == 0) {
                        listFragment.onArticleRemoved(item_id);
                    } else if (action == 2) {
                        listFragment.onArticleUpdated(item_id);
                    }
                }

            } else if (intent.getAction().equals("notification_download_state")) {
                PubMedListFragment listFragment = (PubMedListFragment) getSupportFragmentManager().findFragmentByTag("PubMedLibraryFragment");
                String id = data.getString("item.id");
                // The toasts and the details-fragment update happen even when the list fragment is
                // absent; only the list refresh depends on it.
                handleDownloadState(data);
                if (listFragment != null) {
                    listFragment.onArticleSaved(id);
                }

            } else if (intent.getAction().equals("filter_change")) {
                PubMedListFragment listFragment = (PubMedListFragment) getSupportFragmentManager().findFragmentByTag("PubMedLibraryFragment");
                PubMedFilter filter = data.getParcelable("filter");
                if (listFragment != null) {
                    listFragment.setFilter(filter);
                }
            }
        }
    };

    private void readStartSource() {
        String start_from = getIntent().getStringExtra("extra:start_from");
        // With no extra the source is LIBRARY; a non-null string must match a FromType constant
        // name exactly, or Enum.valueOf throws IllegalArgumentException.
        AnalyticsHelper.FromType from = start_from != null ? AnalyticsHelper.FromType.valueOf(start_from) : AnalyticsHelper.FromType.LIBRARY;

        trackOpen(from);
    }

    private void trackOpen(AnalyticsHelper.FromType from) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("from", from.toString());

        AnalyticsHelper.getInstance().sendEvent("pubmed_open", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads -1 when the extra is absent; the number is turned into a string for the storage
        // lookup, so a missing id looks up "-1".
        int fav_id = getIntent().getIntExtra(EXTRA_FAV_ID, -1);
        boolean openFromNotification = getIntent().getBooleanExtra(EXTRA_OPEN_FROM_NOTIFICATION, false);

        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would stack duplicates; this guard also limits the analytics event to one per fresh
        // launch.
        if (savedInstanceState == null) {
            PubMedListFragment listFragment = new PubMedListFragment();
            showInContainer(listFragment, R.id.container, "PubMedLibraryFragment", true);

            if (openFromNotification) {
                PubMedStorage storage = PubMedStorage.getInstance(this);
                PubMedArticle pubMedArticle = storage.getArticleById(String.valueOf(fav_id));
                if (pubMedArticle != null) {
                    // The list is hidden under the details unless isAuthorized() and isLandscape()
                    // are both true; in that case hiddenFragment is null and both fragments stay
                    // visible.
                    showFragment(ArticleDetailFragment.newInstance(pubMedArticle, getStartMode()), "PubMedDetailsFragment", isAuthorized() && (!isAuthorized() || isLandscape()) ? null : listFragment, getDetailsContainerId(), true);
                } else {
                    // When no stored article matches the id, only the list stays on screen and a
                    // short toast is shown.
                    Toast.makeText(PubMedActivity.this, R.string.activity_pubmed_article_not_found_error, Toast.LENGTH_SHORT).show();
                }
            }

            readStartSource();
        }
    }


    @Override
    public void onDestroy() {
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(changeReceiver);

        receiverRegistered = false;

        super.onDestroy();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The walkthrough starts on any creation while the stored flag reads false; setting the
        // flag right after starting DemoActivity keeps later launches and rotations from repeating
        // it.
        if (SettingsPrefs.getBooleanSetting(this, "demo_pubmed_first_state") == false) {
            Intent intent = new Intent(this,DemoActivity.class);

            // Two layouts are handed to DemoActivity, in this order.
            int[] mResources = { R.layout.demo_pubmed_search, R.layout.demo_pubmed_remove };
            intent.putExtra(DemoActivity.KEY_CONTENT, mResources);

            this.startActivity(intent);

            SettingsPrefs.setBooleanSettingTrue(this, "demo_pubmed_first_state");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (!receiverRegistered) {
            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // One filter carries all three actions, so a single receiver serves the library,
            // download and filter broadcasts.
            IntentFilter filter = new IntentFilter("notification_download_state");
            filter.addAction("item_library_change");
            filter.addAction("filter_change");
            localBroadcastManager.registerReceiver(changeReceiver, filter);

            receiverRegistered = true;
        }
    }

    @Override
    protected int getStartMode() {
        // Passed to ArticleDetailFragment.newInstance whenever this activity opens an article; the
        // search activity passes 1 instead.
        return 0;
    }

    @Override
    protected String getFragmentTag() {
        // Must equal the tag used in onCreate, because the base class finds the main fragment
        // through it when opening details and applying filters.
        return "PubMedLibraryFragment";
    }

}
