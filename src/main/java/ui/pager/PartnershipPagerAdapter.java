/*
 * Two-page fragment pager. Page 0 is the activity package's ElsMainFragment, built with the key
 * given to the constructor, and page 1 is a new app.fragments ElsMainFragment.
 */
package ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import ru.torlenia.ui.activity.ElsMainFragment;

public class PartnershipPagerAdapter extends FragmentPagerAdapter {

    private final String key;

    public PartnershipPagerAdapter(FragmentManager fm, String key) {
        super(fm);
        this.key = key;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount keeps the pager within these two.
        switch (position) {
            case 0: {
                return ElsMainFragment.newInstance(key);
            }
            case 1: {
                return new app.fragments.ElsMainFragment();
            }
        }

        return null;
    }

}
