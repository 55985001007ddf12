/*
 * Shows the ICD handbook as a stack of fragment pages in a pager that cannot be swiped. start
 * launches it with an item id and a source, and onCreate opens either the root list or, for an
 * item, a category or item page. IcdPagerAdapter owns the page list: replaceTopFragment appends or
 * overwrites pages depending on where the calling page sits, and onBackPressed pops pages with a
 * delayed cleanup. The titles list runs parallel to the pages by index. The database is closed on
 * destroy only when the activity started without an item.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.database.IcdDatabase;
import icd.IcdCategoryFragment;
import icd.IcdItemFragment;
import icd.IcdListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.FragmentState;
import ru.torlenia.models.icd.IcdItem;
import ru.torlenia.views.CustomViewPager;

public class ICDActivity extends BaseMenuActivity {

    /**
     * This is the Bundle key for the titles list, which is separate from the key for the page
     * stack.
     */
    private final String titlesKey = "SAVED_TITLE_LIST";
    private IcdPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private boolean isTwoPane;
    private boolean hasTabletLayout;
    private ArrayList<String> titles;
    private int itemId;

    public ICDActivity() {
    }

    /**
     * onCreate reads KEY_ITEM_ID, and extra:start_from carries the analytics source.
     */
    public static void start(Context context, int id, String from) {
        Intent intent = new SingleTopIntent(context, ICDActivity.class);
        intent.putExtra("KEY_ITEM_ID", id);
        intent.putExtra("extra:start_from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id gives -1, which opens the root list.
        itemId = getIntent().getIntExtra("KEY_ITEM_ID", -1);
        IcdDatabase.getInstance(this).open();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater
                .inflate(R.layout.activity_icd, null, false);
        drawerLayout.addView(contentView, 0);
        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.icd_viewpager);

        // The tablet layout is detected by the presence of the icd_tablet view in the inflated
        // layout, and two-pane depends only on orientation.
        hasTabletLayout = findViewById(R.id.icd_tablet) != null;
        isTwoPane = isLandscape();
        // 1 is passed to list and category pages when the tablet layout is present, and 0
        // otherwise.
        int asMainScreen = hasTabletLayout ? 1 : 0;

        Fragment fragment;
        if (itemId == -1) {
            fragment = IcdListFragment.newInstance(asMainScreen);
        } else {
            if (IcdDatabase.getInstance(this).hasChildren(itemId)) {
                fragment = IcdCategoryFragment.newInstance(asMainScreen, itemId);
            } else {
                fragment = IcdItemFragment.newInstance(itemId);
            }
            // The name is looked up only for the analytics event, and an unknown id sends an empty
            // name.
            IcdItem item = IcdDatabase.getInstance(this).getById(itemId);
            logItemOpen(itemId, item != null ? item.name : "", getStartFromExtra(FromType.FAVORITE));
        }

        if (fragment != null) {
            // Restored pages take the place of the freshly built root page.
            if (savedInstanceState != null && savedInstanceState.containsKey("SAVED_STATES_ARG")) {
                ArrayList<FragmentState> fragmentStates = savedInstanceState.getParcelableArrayList("SAVED_STATES_ARG");
                pagerAdapter = new IcdPagerAdapter(getSupportFragmentManager(), FragmentState.toFragments(fragmentStates));
            } else {
                pagerAdapter = new IcdPagerAdapter(getSupportFragmentManager(), fragment);
            }

            // Phones use full-width pages and tablets in landscape use thirds. Tablets in portrait
            // keep the adapter's default of 0.5.
            if (!hasTabletLayout) {
                pagerAdapter.setPageRatio(1f);
            } else if (isTwoPane) {
                pagerAdapter.setPageRatio(0.333f);
            }

            viewPager.setOffscreenPageLimit(6);
            viewPager.setPagingEnabled(false);
            viewPager.setAdapter(pagerAdapter);
        }

        // titles is keyed by titlesKey. The open event is sent only when titles is built fresh.
        if (savedInstanceState != null && savedInstanceState.containsKey(titlesKey)) {
            titles = (ArrayList<String>) savedInstanceState.getSerializable(titlesKey);
        } else {
            titles = new ArrayList<>();
            titles.add(getString(R.string.handbook_mkb));
            trackOpen(getStartFromExtra(FromType.HANDBOOKS));
        }
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    public void onDestroy() {
        // The database is closed only for a launch without an item, and a launch with an item
        // leaves it open.
        if (itemId == -1) {
            IcdDatabase.getInstance(this).close();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(titlesKey, titles);
        // The adapter's own fragments list is saved, so onCreate restores exactly the current
        // stack.
        outState.putParcelableArrayList("SAVED_STATES_ARG", FragmentState.fromFragments(pagerAdapter.fragments));
    }

    /**
     * fragIndex is 0 when the page was appended, 1 when it overwrote the last page, and 2 when it
     * overwrote the page before last and the last page was removed. On tablets with more pages
     * than visible slots, the pager first jumps to a start offset by fragIndex, then animates to
     * the last page. For example, in landscape with 5 pages and fragIndex 1, it jumps to 2 and
     * animates to 4.
     */
    public void replaceTopFragment(Fragment fragment, Fragment previousFragment) {
        int fragIndex = pagerAdapter.replaceFragment(fragment, previousFragment);
        pagerAdapter.notifyDataSetChanged();
        if (!hasTabletLayout) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
        } else if (isTwoPane && pagerAdapter.getCount() > 3) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 4 + fragIndex, false);
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
        } else if (!isTwoPane && pagerAdapter.getCount() > 2) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 3 + fragIndex, false);
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
        }
    }

    private void trackOpen(FromType source) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("from", String.valueOf(source.toString()));
        AnalyticsHelper.getInstance().sendEvent("mkb_open", analyticsParams);
    }

    public void logItemOpen(int itemId, String title, FromType analyticsSource) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("id", String.valueOf(itemId));
        analyticsParams.put("name", title);
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("mkb_item_open", analyticsParams);
    }

    /**
     * titles[i] belongs to page i. Index equal to size appends, the last index overwrites, and the
     * one before drops the top title and overwrites the new top. With titles [A, B], page 0 leaves
     * [T]. Pages not in the adapter change nothing.
     */
    public void updateTitle(Fragment fragment, String title) {
        if (pagerAdapter.fragments.contains(fragment)) {
            if (pagerAdapter.fragments.indexOf(fragment) == titles.size()) {
                titles.add(title);
            } else if (pagerAdapter.fragments.indexOf(fragment) == titles.size() - 1) {
                titles.set(titles.size() - 1, title);
            } else if (pagerAdapter.fragments.indexOf(fragment) == titles.size() - 2) {
                titles.remove(titles.size() - 1);
                titles.set(titles.size() - 1, title);
            }
        }
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    public void onBackPressed() {
        // getCount() is the stack size, so with one page left back leaves the activity.
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
            return;
        }
        // Phones scroll back and remove the last page at once. Tablets animate back by the visible
        // page count (three in landscape, two in portrait) and remove the last page 100 ms later.
        if (!hasTabletLayout) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeLastFragment();
            pagerAdapter.notifyDataSetChanged();
        } else if (isTwoPane) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 4, true);
            viewPager.postDelayed(() -> scrollToLastPageWide(), 100);
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 3, true);
            viewPager.postDelayed(() -> scrollToLastPageNarrow(), 100);
        }
        // This runs after the removal callback posted with the same delay, so the trim sees the
        // reduced count.
        viewPager.postDelayed(() -> updateTitleAfterBack(), 100);
    }

    /**
     * Removes the top page, then jumps to the new last page without animating again.
     */
    private void scrollToLastPageWide() {
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
    }

    private void scrollToLastPageNarrow() {
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
    }

    /**
     * When only the root list is left, applyPendingQuery runs on it. Then titles is trimmed by one
     * entry if it outnumbers the pages.
     */
    private void updateTitleAfterBack() {
        if (pagerAdapter.getCount() == 1 && pagerAdapter.fragments.get(0) instanceof IcdListFragment) {
            IcdListFragment listFragment = (IcdListFragment) pagerAdapter.fragments.get(0);
            listFragment.applyPendingQuery();
        }
        if (titles.size() > pagerAdapter.getCount()) {
            titles.remove(titles.size() - 1);
        }
        setTitle(titles.get(titles.size() - 1));
    }

    /**
     * fragments is the adapter's single source: getCount() is its size and getItem() returns its entries.
     */
    public class IcdPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * This list defines the page order, and its last entry is the top of the stack.
         */
        private final List<Fragment> fragments;
        /**
         * The default of 0.5 stays in effect on tablets in portrait, where onCreate does not set a
         * ratio.
         */
        private float pageRatio = 0.5f;

        public IcdPagerAdapter(FragmentManager fm, Fragment fragment) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(fragment);
        }

        /**
         * The given list becomes the backing store itself, with no copy made.
         */
        public IcdPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public float getPageWidth(int index) {
            // Every page gets the same width fraction.
            return pageRatio;
        }

        // POSITION_UNCHANGED (-1) keeps the page where it is, POSITION_NONE (-2) removes it
        @Override
        public int getItemPosition(Object object) {
            if (fragments.contains(object)) {
                return -1;
            } else {
                return -2;
            }
        }

        public void setPageRatio(float ratio) {
            pageRatio = ratio;
        }

        /**
         * Clears the selection on the list or category page at index, the page that ends up
         * visible after a change.
         */
        private void notifyFragmentShown(int index) {
            if (fragments.get(index) instanceof IcdListFragment) {
                ((IcdListFragment) fragments.get(index)).clearSelection();
            } else if (fragments.get(index) instanceof IcdCategoryFragment) {
                ((IcdCategoryFragment) fragments.get(index)).clearSelection();
            }
        }

        /**
         * This branches on the position of previousFragment. When it is last, the new page is
         * appended. When it is second to last, the last page is overwritten. When it is third from
         * last, the new page overwrites the middle slot and the last page is removed. For example,
         * with 3 pages, previous at 2 gives 4 pages, previous at 1 overwrites page 2, and previous
         * at 0 overwrites page 1 and removes page 2. Any other position returns 0 and changes
         * nothing.
         */
        public int replaceFragment(Fragment fragment, Fragment previousFragment) {
            if (fragments.indexOf(previousFragment) == getCount() - 1) {
                fragments.add(fragment);
                return 0;
            } else if (fragments.indexOf(previousFragment) == getCount() - 2) {
                fragments.set(getCount() - 1, fragment);
                return 1;
            } else if (fragments.indexOf(previousFragment) == getCount() - 3) {
                notifyFragmentShown(getCount() - 2);
                fragments.set(getCount() - 2, fragment);
                removeLastFragment();
                return 2;
            }
            return 0;
        }

        public void removeLastFragment() {
            // After removal, the new top page gets its selection cleared.
            fragments.remove(fragments.size() - 1);
            notifyFragmentShown(getCount() - 1);
        }
    }
}
