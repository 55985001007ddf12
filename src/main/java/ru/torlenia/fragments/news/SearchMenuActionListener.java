/*
 * Menu-item listener for search: returning false refuses expansion, while collapsing calls the
 * host activity's back action and returns true so the collapse proceeds.
 */
package ru.torlenia.fragments.news;

import androidx.core.view.MenuItemCompat;
import android.view.MenuItem;

final class SearchMenuActionListener implements MenuItemCompat.OnActionExpandListener {
    private NewsSearchFragment fragment;

    SearchMenuActionListener(NewsSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.getActivity().onBackPressed();
        return true;
    }
}
