package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a stack of handbook pages. A page opened from the top page is appended; one opened
 * from the page below the top replaces the top. Removing the top tells the page left on top
 * through onFragmentShown.
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    protected final List<Fragment> fragments;
    protected float pageWidth = 1f;

    public FragmentTabAdapter(FragmentManager fm, Fragment first) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(first);
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    /**
     * Appends fragment when parent is the top page (or the stack is empty and parent is null),
     * otherwise replaces the top page with it.
     */
    public void addFragments(Fragment fragment, Fragment parent) {
        if (fragments.indexOf(parent) == fragments.size() - 1) {
            fragments.add(fragment);
        } else {
            fragments.set(fragments.size() - 1, fragment);
        }
    }

    public void removeLastFragment() {
        fragments.remove(fragments.size() - 1);
        onFragmentShown(fragments.size() - 1);
    }

    /**
     * Called with the index of the page left on top after a removal (-1 when none is left).
     */
    protected void onFragmentShown(int index) {
    }
}
