/*
 * On a click, opens a NewsImageDialogFragment for the details fragment's current newsData, shown
 * through the activity's framework FragmentManager with an empty tag.
 */
package ru.torlenia.fragments.news;

import android.view.View;

final class OpenImageClickListener implements View.OnClickListener {

    private TabletNewsDetailsFragment mFragment;

    OpenImageClickListener(TabletNewsDetailsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NewsImageDialogFragment dialogFragment = NewsImageDialogFragment.newInstance(mFragment.newsData);
        dialogFragment.show(mFragment.getActivity().getFragmentManager(), "");
    }
}
