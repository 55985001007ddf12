/*
 * Receiver bound to a PubMedActivity that branches on the intent action. Library changes and
 * filter changes go to the list fragment found by PubMedListFragment.TAG. Download results show a
 * toast and refresh the matching article in that list. No branch touches the list when no list
 * fragment exists.
 */
package ru.torlenia.activities.pubmed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ru.torlenia.fragments.pubmed.PubMedListFragment;
import ru.torlenia.models.pubmed.PubMedFilter;

final class PubMedActivityReceiver extends BroadcastReceiver {

    private PubMedActivity activity;

    PubMedActivityReceiver(PubMedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action and the extras are used without null checks, so every intent this receiver
        // handles must carry both.
        Bundle b = intent.getExtras();
        if (intent.getAction().equals("item_library_change")) {
            // notification_action chooses the call: 1 calls openArticle, 0 calls addArticle and 2
            // calls removeArticle with notification_id; the default -1, or any other value, does
            // nothing.
            int index = b.getInt("notification_action", -1);
            String pmid = b.getString("notification_id");
            PubMedListFragment listFragment = (PubMedListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(PubMedListFragment.TAG);
            if (listFragment != null) {
                if (index == 1) {
                    listFragment.openArticle(pmid);
                } else if (index == 0) {
                    listFragment.addArticle(pmid);
                } else if (index == 2) {
                    listFragment.removeArticle(pmid);
                }
            }
        } else if (intent.getAction().equals("notification_download_result")) {
            PubMedListFragment listFragment = (PubMedListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(PubMedListFragment.TAG);
            int result = b.getInt("download_result", 0);
            // Only a result of exactly 1001 gets the first message; any other value, including the
            // default 0 when the extra is missing, gets the second.
            if (result == 1001) {
                Toast.makeText(activity, "Статья  \" " + b.getString("title") + "\" загружена", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,
                        "Ошибка загрузки: \"Файл для статьи \" " + b.getString("title") + "\" не найден на севере PubMed\"", Toast.LENGTH_SHORT).show();
            }
            // The toast is shown even without a list fragment; only the refresh by pm_id needs
            // one.
            if (listFragment != null) {
                listFragment.refreshArticle(b.getString("pm_id"));
            }
        } else if (intent.getAction().equals("filter_change")) {
            PubMedListFragment listFragment = (PubMedListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(PubMedListFragment.TAG);
            // The filter comes from a Parcelable extra and is passed on even if it is null.
            PubMedFilter filter = b.getParcelable("filter");

            if (listFragment != null) {
                listFragment.setFilter(filter);
            }
        }
    }
}
