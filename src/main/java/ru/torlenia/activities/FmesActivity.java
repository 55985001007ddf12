/*
 * Shows the FMES handbook as a stack of fragment pages in a pager that cannot be swiped, with the
 * root chosen from favorite extras: a search root, a standard's list or a category. The titles
 * list tracks the page stack by index, and its last entry is the toolbar title. Pages of the
 * FmesBaseFragment type always take the full pager width, while other pages use the configured
 * fraction. Back always steps one page, and setSearchQuery pops the top page and its title before
 * passing the query to the first FmesListFragment in the stack.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import adapters.FragmentTabAdapter;
import app.core.AnalyticsHelper;
import app.pelleren.FmesRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fmes.ui.FmesBaseFragment;
import fmes.ui.CategoryFragment;
import fmes.ui.FmesListFragment;
import fmes.ui.SearchFragment;
import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.FragmentState;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;
import ru.torlenia.views.CustomViewPager;

public class FmesActivity extends BaseMenuActivity {
    private boolean isTwoPane;
    private FmesPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private List<String> titles;
    private TextView titleView;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater
                .from(this)
                .inflate(R.layout.activity_base_handbook, null, false);
        drawerLayout.addView(contentView, 0);
        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab_layout);
        setupToolbar(toolbar);
        viewPager = findViewById(R.id.view_pager);

        isTwoPane = isAuthorized();

        String title = getString(R.string.handbook_fmes);
        // Id 0 means no favorite. Otherwise favorite_is_category chooses between opening a
        // category and opening a standard.
        int itemId = getIntent().getIntExtra("favorite_id", 0);
        // The repository must be open before the getStandard and getCategory lookups below.
        FmesRepository.getInstance(this).ensureOpen();
        Fragment fragment;
        if (itemId == 0) {
            fragment = SearchFragment.newRootInstance();
        } else if (!getIntent().getBooleanExtra("favorite_is_category", false)) {
            FmesStandard standard = FmesRepository.getInstance(this).getStandard(itemId);
            fragment = FmesListFragment.newInstance(standard);
            // Standard favorites send an item event and keep the handbook title, while category
            // favorites send a section event and use the category title as the first title.
            trackFavoriteItemOpen(itemId, standard.title, AnalyticsHelper.FromType.FAVORITE);
        } else {
            FmesCategory category = FmesRepository.getInstance(this).getCategory(itemId);
            fragment = CategoryFragment.newInstance(category);
            title = category.title;
            trackFavoriteSectionOpen(itemId, title, AnalyticsHelper.FromType.FAVORITE);
        }

        // A saved page stack takes the place of the freshly chosen root page.
        if (savedInstanceState != null && savedInstanceState.containsKey("SAVED_STATES_ARG")) {
            ArrayList<FragmentState> fragmentStates = savedInstanceState.getParcelableArrayList("SAVED_STATES_ARG");
            pagerAdapter = new FmesPagerAdapter(getSupportFragmentManager(), FragmentState.toFragments(fragmentStates));
        } else {
            pagerAdapter = new FmesPagerAdapter(getSupportFragmentManager(), fragment);
        }

        // Single pane gives pages the full width. Two-pane uses 0.333 in landscape and 0.5 in
        // portrait, but list pages ignore this in getPageWidth().
        if (!isTwoPane) {
            pagerAdapter.setPageWidth(1f);
        } else if (isLandscape()) {
            pagerAdapter.setPageWidth(0.333f);
        } else {
            pagerAdapter.setPageWidth(0.5f);
        }

        // Up to 3 pages on each side of the current one stay attached.
        viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through replaceFragment, setSearchQuery and
        // onBackPressed.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // The open event is sent only on first creation, and restored titles skip it.
        if (savedInstanceState != null && savedInstanceState.containsKey("titles")) {
            titles = (ArrayList<String>) savedInstanceState.getSerializable("titles");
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("titles", (ArrayList<String>) titles);
        outState.putParcelableArrayList("SAVED_STATES_ARG", FragmentState.fromFragments(pagerAdapter.getFragments()));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * The top page and its title are dropped first, so titles must hold at least two entries,
     * because removeLastTitle then reads the new last one. The query goes only to the lowest
     * FmesListFragment in stack order. With none in the stack, the query is dropped.
     */
    public void setSearchQuery(CharSequence query) {
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        removeLastTitle();
        for (Fragment fragment : pagerAdapter.getFragments()) {
            if (fragment instanceof FmesListFragment) {
                ((FmesListFragment) fragment).openSection(query);
                break;
            }
        }
    }

    /**
     * The start_from extra must be the exact name of an FromType constant; valueOf throws
     * for anything else, including null.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType analyticsSource = AnalyticsHelper.FromType.HANDBOOKS;
        if (getIntent().hasExtra("extra:start_from")) {
            String startFrom = getIntent().getStringExtra("extra:start_from");
            analyticsSource = AnalyticsHelper.FromType.valueOf(startFrom);
        }
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("fmes_open", analyticsParams);
    }

    public void trackFavoriteItemOpen(int itemId, String title, AnalyticsHelper.FromType analyticsSource) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("id", String.valueOf(itemId));
        analyticsParams.put("name", title);
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("fmes_item_open", analyticsParams);
    }

    public void trackFavoriteSectionOpen(int itemId, String title, AnalyticsHelper.FromType analyticsSource) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("id", String.valueOf(itemId));
        analyticsParams.put("name", title);
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("fmes_section_open", analyticsParams);
    }

    /**
     * The title is appended when the page sits one past the last title, and the last title is
     * overwritten otherwise. That includes a page not in the adapter, whose index is -1. With
     * titles [A], page 1 gives [A, T], and page 0 gives [T].
     */
    public void updateTitle(Fragment fragment, String title) {
        if (pagerAdapter.getFragments().indexOf(fragment) == titles.size()) {
            titles.add(title);
        } else {
            titles.set(titles.size() - 1, title);
        }
        setTitle(titles.get(titles.size() - 1));
    }

    public void replaceFragment(Fragment fragment, Fragment previousFragment) {
        pagerAdapter.addFragments(fragment, previousFragment);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
            return;
        }
        // Back always moves exactly one page, even in two-pane mode. It scrolls to the page before
        // last, then removes the last page at once.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        // The title pop is posted to run after the current call finishes.
        viewPager.postDelayed(() -> removeLastTitle(), 1);
    }

    /**
     * Pops the top title and shows the one below it, so it assumes at least two titles.
     */
    private void removeLastTitle() {
        titles.remove(titles.size() - 1);
        setTitle(titles.get(titles.size() - 1));
    }

    private static class FmesPagerAdapter extends FragmentTabAdapter {
        FmesPagerAdapter(FragmentManager fm, Fragment fragment) {
            super(fm, fragment);
        }

        FmesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }

        /**
         * FmesBaseFragment pages ignore the two-pane fraction and fill the pager, and all other
         * pages use pageWidth.
         */
        @Override
        public float getPageWidth(int index) {
            Fragment fragment = fragments.get(index);
            return (fragment instanceof FmesBaseFragment) ? 1.0f : pageWidth;
        }

        /**
         * Called with the index of the page being shown. It clears the row selection of search,
         * category and list pages, and a negative index is skipped.
         */
        @Override
        protected void onFragmentShown(int index) {
            if (index < 0)
                return;

            Fragment fragment = fragments.get(index);
            if (fragment instanceof SearchFragment) {
                SearchFragment screen = (SearchFragment) fragment;
                screen.clearSelection();
            } else if (fragment instanceof CategoryFragment) {
                CategoryFragment categoryFragment = (CategoryFragment) fragment;
                categoryFragment.clearSelection();
            } else if (fragment instanceof FmesListFragment) {
                FmesListFragment standardFragment = (FmesListFragment) fragment;
                standardFragment.clearSelection();
            }
        }
    }
}
