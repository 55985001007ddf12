/*
 * Receiver bound to a PubMedSearchActivity that reacts only to notification_download_result,
 * calling showToolbar on the fragment tagged PubMedDetailsFragment if one exists. It reads no
 * extras and ignores every other action.
 */
package ru.torlenia.activities.pubmed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.torlenia.fragments.pubmed.PubMedDetailsFragment;

final class PubMedSearchReceiver extends BroadcastReceiver {
    private PubMedSearchActivity activity;

    PubMedSearchReceiver(PubMedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("notification_download_result")) {
            PubMedDetailsFragment fdf = (PubMedDetailsFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("PubMedDetailsFragment");
            if (fdf != null) {
                fdf.showToolbar();
            }
        }
    }
}
