/*
 * Shows the standard diet handbook with the same page-stack design as DietActivity, but it uses
 * StandardDietDao, StandardDietListFragment and DietPagerFragment. A favorite id in the intent
 * opens that diet's pager page directly; otherwise the list opens. Pages are pushed by
 * pushFragments and popped by back, each with a parallel title entry. The titles are saved in the
 * Bundle and the fragments are retained through the non-configuration instance, and both are
 * restored in onCreate.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.AnalyticsHelper;
import app.database.StandardDietDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.DietMinzdravItem;
import ru.torlenia.views.CustomViewPager;

import app.diet.StandardDietListFragment;
import app.diet.DietPagerFragment;

import adapters.FragmentTabAdapter;

public class DietMinzdravActivity extends BaseMenuActivity {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private MinzdravPagerAdapter pagerAdapter;
    private TextView titleView;

    /**
     * One title per page; the last entry is the one shown in the toolbar.
     */
    private List<String> titles;

    /**
     * Holds the isAuthorized() result and picks the list page width.
     */
    private boolean isTablet;

    /**
     * Links the tab strip to a non-null pager and shows it; null hides the strip and removes its
     * tabs.
     */
    public void bindTabs(ViewPager viewPager) {
        if (viewPager != null) {
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            tabLayout.removeAllTabs();
        }
    }

    /**
     * Sets the toolbar's custom title view, found in onCreate before the first call.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * If at most one page remains, the screen closes. Otherwise it scrolls to the page before the
     * last, removes the last page, and pops its title on a short delayed post.
     */
    @Override
    public void onBackPressed() {
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeLastFragment();
            pagerAdapter.notifyDataSetChanged();
            viewPager.postDelayed(this::popTitle, 1);
        }
    }

    /**
     * Stores the title stack; the cast relies on onCreate creating or restoring an ArrayList.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("titles", (ArrayList<String>) titles);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes the drawer layout's first child, the slot DrawerLayout treats as main content.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_diet, null, false);
        drawerLayout.addView(content, 0);
        hasActionBarDrawerToggle = false;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab_layout);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.view_pager);

        isTablet = isAuthorized();

        // The default 0 selects the list page.
        int favoriteId = getIntent().getIntExtra("favorite_id", 0);

        Fragment fragment;
        String title;

        // Must be opened before getById.
        StandardDietDao.getInstance(this).open();

        if (favoriteId == 0) {
            fragment = StandardDietListFragment.newInstance();
            title = getString(R.string.handbook_diet_minzdrav);
        } else {
            // Opens the favorite's pager page and sends the item-open event with source FAVORITE.
            DietMinzdravItem dietItem = StandardDietDao.getInstance(this).getById(favoriteId);

            fragment = DietPagerFragment.newInstance(dietItem);
            title = dietItem.title;
            trackItemOpen(favoriteId, title, AnalyticsHelper.FromType.FAVORITE);
        }

        // Non-null only when recreated after a configuration change; the retained stack replaces
        // the single new fragment.
        List<Fragment> fragments = (List<Fragment>) getLastCustomNonConfigurationInstance();

        if (fragments == null) {
            pagerAdapter = new MinzdravPagerAdapter(getSupportFragmentManager(), fragment);
        } else {
            pagerAdapter = new MinzdravPagerAdapter(getSupportFragmentManager(), fragments);
        }

        // Width fractions apply only to list pages: 1 on phones, a third in tablet landscape and a
        // half in tablet portrait.
        if (!isTablet) {
            pagerAdapter.setPageWidth(1f);
        } else if (isLandscape()) {
            pagerAdapter.setPageWidth(0.333f);
        } else {
            pagerAdapter.setPageWidth(0.5f);
        }

        // Up to 3 neighbouring pages stay alive. Swiping is off, so navigation happens only
        // through pushFragments and back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // Analytics fires only when no titles were saved, so rotation does not count as a new
        // open.
        if (savedInstanceState != null && savedInstanceState.containsKey("titles")) {
            titles = (List<String>) savedInstanceState.getSerializable("titles");
        } else {
            titles = new ArrayList<>();
            titles.add(title);
            trackOpen();
        }
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands the page list to the next instance; this is null if no adapter exists yet.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return pagerAdapter == null? null: pagerAdapter.getFragments();
    }

    /**
     * Adds the fragments, refreshes the adapter and animates to the last page.
     */
    public void pushFragments(Fragment fragment, Fragment additionalFragment) {
        pagerAdapter.addFragments(fragment, additionalFragment);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    /**
     * Pushes the title when the fragment's index equals the stack size, and otherwise rewrites the
     * top title. For example, with 1 title and the fragment at index 1, the stack grows to 2.
     */
    public void updateTitle(Fragment fragment, String title) {
        List<Fragment> fragments = pagerAdapter.getFragments();

        int index = fragments.indexOf(fragment);

        if (index == titles.size()) {
            titles.add(title);
        } else {
            titles.set(titles.size() - 1, title);
        }

        setTitle(titles.get(titles.size() - 1));
    }

    /**
     * Drops the top title after back removed its page, then shows the new top.
     */
    private void popTitle() {
        titles.remove(titles.size() - 1);
        setTitle(titles.get(titles.size() - 1));
    }

    private static class MinzdravPagerAdapter extends FragmentTabAdapter {

        MinzdravPagerAdapter(FragmentManager fragmentManager, Fragment fragment) {
            super(fragmentManager, fragment);
        }

        MinzdravPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager, fragments);
        }

        /**
         * StandardDietListFragment pages use the configured width, and all other pages fill the
         * pager.
         */
        @Override
        public float getPageWidth(int position) {
            return fragments.get(position) instanceof StandardDietListFragment? pageWidth: 1;
        }

        /**
         * Clears the list selection whenever a list page becomes visible again; negative positions
         * are ignored.
         */
        @Override
        protected void onFragmentShown(int position) {
            if (position >= 0) {
                Fragment fragment = fragments.get(position);

                if (fragment instanceof StandardDietListFragment) {
                    ((StandardDietListFragment) fragment).clearSelection();
                }
            }
        }
    }

    /**
     * Sends diets_minzdrav_open with the intent's source, or HANDBOOKS when it has none.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType analyticsSource = AnalyticsHelper.FromType.HANDBOOKS;

        // The extra must name an FromType constant exactly, or valueOf throws
        // IllegalArgumentException. The default is HANDBOOKS.
        if (getIntent().hasExtra("extra:start_from")) {
            analyticsSource = AnalyticsHelper.FromType.valueOf(getIntent().getStringExtra("extra:start_from"));
        }

        Map<String, String> params = new HashMap<>();
        params.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("diets_minzdrav_open", params);
    }

    /**
     * Sends diets_minzdrav_item_open with id, name and source.
     */
    public void trackItemOpen(int id, String name, AnalyticsHelper.FromType analyticsSource) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", name);
        params.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("diets_minzdrav_item_open", params);
    }
}
