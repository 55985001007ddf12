package ru.torlenia.activities;

import android.support.v4.app.Fragment;

import ru.torlenia.fragments.ContentFragment;

/**
 * One ContentFragment per id. b() returns the id count, and a(position) requires 0 <= position <
 * that count.
 */
final class DemoPagerAdapter extends android.support.v4.app.aw {

    private int[] fragmentIds;

    public DemoPagerAdapter(DemoActivity activity, android.support.v4.app.aj fragmentManager, int[] fragmentIds) {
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
