/*
 * Watches scrolling of the tablet news-details view. Once the reader nears the end of the content,
 * it sends a perusal event and perusal statistics for the shown article, at most once per NewsData
 * object.
 */
package ru.torlenia.fragments.news;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import ru.torlenia.common.ErrorReporter;
import ru.torlenia.common.Logger;

final class TabletScrollListener implements NestedScrollView.OnScrollChangeListener {
    private TabletNewsDetailsFragment fragment;

    TabletScrollListener(TabletNewsDetailsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        a(scrollView, scrollY);
    }

    public void a(NestedScrollView scrollView, int scrollY) {
        // Only the last child's bottom is measured. With bottom 2000, view height 800 and scrollY
        // 1170, the remaining gap is 30, under 40, so the check passes.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // the reader has scrolled close to the end of the content
        if ((view.getBottom() - (scrollView.getHeight() + scrollY)) < 40) {
            // Nothing is sent until the content has loaded and the article's perusal flag is set.
            if(fragment.contentLoaded && fragment.newsData.perusalStatistics){
                ErrorReporter.getInstance().sendNewsEvent("perusal", fragment.newsData.id);
                TabletNewsDetailsFragment.sendPerusalStatistics(fragment, fragment.newsData.id, fragment.newsData.title);
                // Clearing the flag stops later scroll callbacks, which still pass the distance
                // check, from sending again.
                fragment.newsData.perusalStatistics = false;
                Logger.logDebug("tablet perusal statistics");
            }
        }
    }
}
