/*
 * On a click, passes the details fragment's share button, the number 200 and its footer toolbar
 * into a helper chain started from that button.
 */
package ru.torlenia.fragments.news;

import android.view.View;

// Показывает панель с кнопками социальных сетей вместо кнопки «Поделиться»
final class ShareFabClickListener implements View.OnClickListener {

    private TabletNewsDetailsFragment mFragment;

    ShareFabClickListener(TabletNewsDetailsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        com.c.a.a_2.a(mFragment.shareFab).a(200L).a(mFragment.footerToolbar);
    }
}
