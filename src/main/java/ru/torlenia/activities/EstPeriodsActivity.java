/*
 * Shows the estimated-periods handbook as a stack of fragment pages in a pager that cannot be
 * swiped, with several pages visible side by side in split mode. onCreate picks the root page from
 * the favorite_id extra and rebuilds the page stack and titles after recreation. The titles list
 * runs parallel to the page stack by index, and its last entry is the toolbar title.
 * replaceFragment pushes pages, onBackPressed pops them, and updateTitle and updateTitleAfterBack
 * keep the two lists aligned.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import adapters.FragmentTabAdapter;
import app.core.AnalyticsHelper;
import app.database.EstimatedPeriodDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.EstPeriodDetailFragment;
import ru.torlenia.fragments.EstPeriodListFragment;
import ru.torlenia.fragments.EstPeriodsFragment;
import ru.torlenia.models.FragmentState;
import ru.torlenia.views.CustomViewPager;

public class EstPeriodsActivity extends BaseMenuActivity {
    private PeriodsPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private boolean isSplit;
    private List<String> titles;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which opens the root list instead of a favorite item.
        int itemId = getIntent().getIntExtra("favorite_id", 0);
        // The DAO is opened here because hasChildren is queried on it below.
        EstimatedPeriodDao.getInstance(this).open();

        View contentView = LayoutInflater
                .from(this)
                .inflate(R.layout.activity_est_periods, null, false);
        // Index 0 makes the inflated layout the drawer's first child, which DrawerLayout treats as
        // its main content.
        drawerLayout.addView(contentView, 0);
        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);
        setupToolbar(toolbar);

        viewPager = findViewById(R.id.view_pager);

        // isSplit controls both the page widths below and how onBackPressed steps back.
        isSplit = isAuthorized();

        Fragment fragment;
        // With id 0 the page is the root list, an item with children opens as a nested list, and
        // any other item opens as a detail page.
        if (itemId == 0) {
            fragment = EstPeriodListFragment.newInstance(0);
        } else if (EstimatedPeriodDao.getInstance(this).hasChildren(itemId)) {
            fragment = EstPeriodsFragment.newInstance(itemId);
        } else {
            fragment = EstPeriodDetailFragment.newInstance(itemId);
        }

        if (itemId != 0) {
            trackItemOpen(itemId, "", AnalyticsHelper.FromType.FAVORITE);
        }

        // A saved page stack takes the place of the page built above, so restored pages keep the
        // user's navigation depth.
        if (savedInstanceState != null && savedInstanceState.containsKey("SAVED_STATES_ARG")) {
            ArrayList<FragmentState> fragmentStates = savedInstanceState.getParcelableArrayList("SAVED_STATES_ARG");
            pagerAdapter = new PeriodsPagerAdapter(getSupportFragmentManager(), FragmentState.toFragments(fragmentStates));
        } else {
            pagerAdapter = new PeriodsPagerAdapter(getSupportFragmentManager(), fragment);
        }

        // Page width is a fraction of the pager width, so 1.0 shows one page, 0.5 shows two in
        // portrait split mode and 0.333 shows three in landscape.
        if (!isSplit) {
            pagerAdapter.setPageWidth(1.0f);
        } else if (isLandscape()) {
            pagerAdapter.setPageWidth(0.333f);
        } else {
            pagerAdapter.setPageWidth(0.5f);
        }

        viewPager.setOffscreenPageLimit(6);
        // Swiping is off, so pages change only through replaceFragment and onBackPressed.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // The open event is sent only when titles is freshly built, so a rotation that restores
        // titles does not send it again.
        if (savedInstanceState != null && savedInstanceState.containsKey("titles")) {
            titles = (ArrayList<String>) savedInstanceState.getSerializable("titles");
        } else {
            titles = new ArrayList<>();
            titles.add(getString(R.string.handbook_estimated_periods));
            trackOpen();
        }
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("titles", (ArrayList<String>) titles);
        // The fragment stack is saved as FragmentState entries, which onCreate turns back into
        // fragments.
        outState.putParcelableArrayList("SAVED_STATES_ARG", FragmentState.fromFragments(pagerAdapter.getFragments()));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void trackItemOpen(int itemId, String title, AnalyticsHelper.FromType analyticsSource) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("id", String.valueOf(itemId));
        analyticsParams.put("name", title);
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("estimated_periods_item_open", analyticsParams);
    }

    /**
     * The start_from extra must hold the exact name of an FromType constant. valueOf throws
     * for any other string, including null.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType analyticsSource = AnalyticsHelper.FromType.HANDBOOKS;
        if (getIntent().hasExtra("extra:start_from")) {
            String startFrom = getIntent().getStringExtra("extra:start_from");
            analyticsSource = AnalyticsHelper.FromType.valueOf(startFrom);
        }
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("from", analyticsSource.toString());
        AnalyticsHelper.getInstance().sendEvent("estimated_periods_open", analyticsParams);
    }

    /**
     * titles[i] belongs to page i. A page one past the last title appends, the last page
     * overwrites the last title, and the page before it drops the top title and overwrites the new
     * top. For example, with titles [A, B], page 2 gives [A, B, T], page 1 gives [A, T] and page 0
     * gives [T]. A page not in the adapter, or any other index, leaves the list unchanged, but the
     * current top is shown again.
     */
    public void updateTitle(Fragment fragment, String title) {
        if (pagerAdapter.getFragments().contains(fragment)) {
            if (pagerAdapter.getFragments().indexOf(fragment) == titles.size()) {
                titles.add(title);
            } else if (pagerAdapter.getFragments().indexOf(fragment) == titles.size() - 1) {
                titles.set(titles.size() - 1, title);
            } else if (pagerAdapter.getFragments().indexOf(fragment) == titles.size() - 2) {
                titles.remove(titles.size() - 1);
                titles.set(titles.size() - 1, title);
            }
        }
        setTitle(titles.get(titles.size() - 1));
    }

    public void replaceFragment(Fragment fragment, Fragment previousFragment) {
        pagerAdapter.addFragments(fragment, previousFragment);
        pagerAdapter.notifyDataSetChanged();
        // The new last page is scrolled into view with animation.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    @Override
    public void onBackPressed() {
        // With one page left, back falls through to the default handling and leaves the activity.
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
            return;
        }
        // A single-width page is scrolled back and removed at once. In split mode the pager first
        // animates back by the number of visible pages, and the last page is removed 100 ms later.
        if (!isSplit) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeLastFragment();
            pagerAdapter.notifyDataSetChanged();
        } else if (isLandscape()) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 4, true);
            viewPager.postDelayed(() -> scrollToLastPageWide(), 100);
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 3, true);
            viewPager.postDelayed(() -> scrollToLastPageNarrow(), 100);
        }
        // This is posted after the removal callbacks with the same delay, so the title trim sees
        // the reduced page count.
        viewPager.postDelayed(() -> updateTitleAfterBack(), 100);
    }

    /**
     * Drops the top page and jumps to the new last page without animation, so the already scrolled
     * view does not animate again.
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
     * When only the root list remains, its selection is cleared. titles is trimmed by one entry
     * only when it outnumbers the pages, so with 3 titles and 2 pages one title goes, and with 2
     * and 2 nothing changes.
     */
    private void updateTitleAfterBack() {
        if (pagerAdapter.getCount() == 1) {
            if (pagerAdapter.getItem(0) instanceof EstPeriodListFragment) {
                EstPeriodListFragment fragment = (EstPeriodListFragment) pagerAdapter.getItem(0);
                fragment.clearSelection();
            }
        }
        if (titles.size() > pagerAdapter.getCount()) {
            titles.remove(titles.size() - 1);
        }
        setTitle(titles.get(titles.size() - 1));
    }

    /**
     * Adds a hook for the moment a page is shown: it clears the selection on list pages. A
     * negative index is ignored before the list is read.
     */
    private static class PeriodsPagerAdapter extends FragmentTabAdapter {
        PeriodsPagerAdapter(FragmentManager fm, Fragment fragment) {
            super(fm, fragment);
        }

        PeriodsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }

        @Override
        protected void onFragmentShown(int index) {
            if (index < 0)
                return;

            Fragment fragment = fragments.get(index);
            if (fragment instanceof EstPeriodListFragment) {
                ((EstPeriodListFragment) fragment).clearSelection();
            } else if (fragment instanceof EstPeriodsFragment) {
                ((EstPeriodsFragment) fragment).clearSelection();
            }
        }
    }
}
