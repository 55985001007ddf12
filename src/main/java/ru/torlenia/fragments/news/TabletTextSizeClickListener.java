/*
 * Click handler that advances the text size manager, logs an analytics event, and then asks the
 * fragment to apply text sizes, so the new size is in place first.
 */
package ru.torlenia.fragments.news;

import android.view.View;

import java.util.Map;

import app.core.AnalyticsHelper;

final class TabletTextSizeClickListener implements View.OnClickListener {
    private TabletNewsDetailsFragment fragment;

    TabletTextSizeClickListener(TabletNewsDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.textSizeManager.nextSize();
        AnalyticsHelper.getInstance().logEvent("news_change_text_size");
        fragment.applyTextSizes();
    }
}
