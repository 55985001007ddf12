/*
 * Backs a pager with one ContentFragment per id in the given array: a(position) builds a new
 * fragment for fragmentIds[position], and b() reports the array length, so valid positions run
 * from 0 to length - 1.
 */
package ru.torlenia.activities;

import androidx.fragment.app.Fragment;

import ru.torlenia.fragments.ContentFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

final class DemoPagerAdapter extends FragmentPagerAdapter {

    private int[] fragmentIds;

    public DemoPagerAdapter(DemoActivity activity, FragmentManager fragmentManager, int[] fragmentIds) {
        super(fragmentManager);
        this.fragmentIds = fragmentIds;
    }

    @Override
    public final Fragment a(int position) {
        return ContentFragment.newInstance(this.fragmentIds[position]);
    }

    @Override
    public final int b() {
        return this.fragmentIds.length;
    }
}
