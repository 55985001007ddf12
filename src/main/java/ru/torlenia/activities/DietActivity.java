/*
 * Shows the therapeutic diet handbook as a stack of pages in a pager that cannot be swiped. The
 * first page is the diet list, or the details of one diet loaded from TherapeuticDietDao when a
 * favorite id arrives in the intent. pushFragments adds pages on top and scrolls to the newest
 * one. Back removes the top page and its title. The titles list runs parallel to the pages and is
 * saved in the Bundle, while the page list itself is carried across configuration changes through
 * the non-configuration instance.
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
import app.database.TherapeuticDietDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.DietItem;
import ru.torlenia.views.CustomViewPager;

import app.diet.DietDetailsFragment;
import app.diet.DietListFragment;

import adapters.FragmentTabAdapter;

public class DietActivity extends BaseMenuActivity {

    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private DietPagerAdapter pagerAdapter;
    private TextView titleView;

    /**
     * Stack of toolbar titles, one per page, and the last entry is the one shown; updateTitle
     * grows or rewrites it and popTitle shrinks it.
     */
    private List<String> titles;

    /**
     * Chooses the width of list pages; it takes the result of isAuthorized().
     */
    private boolean isTablet;

    /**
     * A non-null pager gets linked to the tab strip, which is then shown; null hides the strip and
     * drops its tabs so no stale tabs remain.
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
     * Writes into the toolbar's own title TextView instead of the action bar title, so titleView
     * must be found before any call, which onCreate does.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * With one page or none, default back handling finishes the screen. Otherwise, with 3 pages
     * for example, the pager scrolls to index 1, page 2 is removed and the titles shrink from 3 to
     * 2.
     */
    @Override
    public void onBackPressed() {
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeLastFragment();
            pagerAdapter.notifyDataSetChanged();
            // The title pop is posted to run after the current message instead of inline.
            viewPager.postDelayed(this::popTitle, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because onCreate always stores an ArrayList, either new or restored from
        // this same key.
        outState.putSerializable("titles", (ArrayList<String>) titles);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added at index 0, the first child, which is where DrawerLayout expects its main content.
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

        // 0 means no favorite was passed, so the list page opens.
        int favoriteId = getIntent().getIntExtra("favorite_id", 0);

        Fragment fragment;
        String title;

        // The DAO is opened before getById reads from it.
        TherapeuticDietDao.getInstance(this).open();

        if (favoriteId == 0) {
            fragment = DietListFragment.newInstance();
            title = getString(R.string.handbook_diet);
        } else {
            // A favorite opens straight on its details page, and the open is tracked with source
            // FAVORITE.
            DietItem diet = TherapeuticDietDao.getInstance(this).getById(favoriteId);
            fragment = DietDetailsFragment.newInstance(diet);
            title = diet.title;
            trackItemOpen(favoriteId, title, AnalyticsHelper.FromType.FAVORITE);
        }

        // After a configuration change this returns the page list from
        // onRetainCustomNonConfigurationInstance, so the whole stack comes back and the fragment
        // built above is not used.
        List<Fragment> fragments = (List<Fragment>) getLastCustomNonConfigurationInstance();

        if (fragments == null) {
            pagerAdapter = new DietPagerAdapter(getSupportFragmentManager(), fragment);
        } else {
            pagerAdapter = new DietPagerAdapter(getSupportFragmentManager(), fragments);
        }

        // Phones use full width; tablets use 0.333 in landscape and 0.5 in portrait, so the list
        // shares the screen with the details page. Only list pages use this value, as getPageWidth
        // shows.
        if (!isTablet) {
            pagerAdapter.setPageWidth(1f);
        } else if (isLandscape()) {
            pagerAdapter.setPageWidth(0.333f);
        } else {
            pagerAdapter.setPageWidth(0.5f);
        }

        // Keeps up to 3 pages on each side alive. Paging is disabled, so only pushFragments and
        // back change the page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // Restored titles win, so diets_open is sent only on a fresh start and not on recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("titles")) {
            titles = (List<String>) savedInstanceState.getSerializable("titles");
        } else {
            titles = new ArrayList<>();
            titles.add(title);
            trackOpen();
        }
        // Shows the top of the stack.
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Null if the adapter was never created; the retained list is read back in onCreate.
        return pagerAdapter == null? null: pagerAdapter.getFragments();
    }

    /**
     * Appends the given fragments through the adapter, refreshes it and scrolls to the new last
     * page.
     */
    public void pushFragments(Fragment fragment, Fragment additionalFragment) {
        pagerAdapter.addFragments(fragment, additionalFragment);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    /**
     * If the fragment sits exactly one past the title stack, its title is pushed; for any other
     * index, including -1 when it is not found, the last title is overwritten. With 2 titles,
     * index 2 appends a third title and index 1 replaces titles[1].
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
     * Runs only after back has removed a page, when the stack holds at least two titles.
     */
    private void popTitle() {
        titles.remove(titles.size() - 1);
        setTitle(titles.get(titles.size() - 1));
    }

    private static class DietPagerAdapter extends FragmentTabAdapter {

        DietPagerAdapter(FragmentManager fragmentManager, Fragment fragment) {
            super(fragmentManager, fragment);
        }

        DietPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager, fragments);
        }

        /**
         * List pages take the configured fraction and every other page takes the full width.
         */
        @Override
        public float getPageWidth(int position) {
            return fragments.get(position) instanceof DietListFragment? pageWidth: 1;
        }

        /**
         * Negative positions are skipped. When a list page is shown again, for example after back,
         * its selection is cleared.
         */
        @Override
        protected void onFragmentShown(int position) {
            if (position >= 0) {
                Fragment fragment = fragments.get(position);

                if (fragment instanceof DietListFragment) {
                    ((DietListFragment) fragment).clearSelection();
                }
            }
        }
    }

    /**
     * Sends diets_open with the source read from the intent.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType analyticsSource = AnalyticsHelper.FromType.HANDBOOKS;

        // The extra must exactly match an FromType constant name, or valueOf throws
        // IllegalArgumentException. Without the extra, the source is HANDBOOKS.
        if (getIntent().hasExtra("extra:start_from")) {
            analyticsSource = AnalyticsHelper.FromType.valueOf(getIntent().getStringExtra("extra:start_from"));
        }

        Map<String, String> params = new HashMap<>();
        params.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("diets_open", params);
    }

    /**
     * Sends diets_item_open with the item id, name and source.
     */
    public void trackItemOpen(int id, String name, AnalyticsHelper.FromType analyticsSource) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", name);
        params.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("diets_item_open", params);
    }
}
