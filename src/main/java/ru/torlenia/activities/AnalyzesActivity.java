/*
 * Analyzes browser that keeps its screens as a stack of fragments in a ViewPager. pushFragment
 * adds or replaces the top page and scrolls to it, while Back scrolls to the page below, removes
 * the top and then pops the matching toolbar title. A parallel title list with one entry per page
 * feeds the toolbar's TextView and is saved in the instance state. The fragment list itself is
 * carried across configuration changes as the non-configuration instance. On two-pane layouts,
 * list pages take only part of the pager width, so the next page shows beside them.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.core.AnalyticsHelper;
import analyzes.ui.AnalyzesDetailsFragment;
import analyzes.ui.AnalyzesListFragment;
import analyzes.cache.ItemCache;
import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.views.CustomViewPager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class AnalyzesActivity extends BaseMenuActivity {
    private TextView titleView;
    /**
     * Titles of the pages on the stack, bottom first; its last entry is what the toolbar shows.
     */
    private ArrayList<String> titleList;
    private CustomViewPager viewPager;
    private FragmentStackAdapter pagerAdapter;

    /**
     * Pager adapter over a mutable fragment list used as a stack, with the top page at the end.
     */
    public class FragmentStackAdapter extends FragmentStatePagerAdapter {
        // Ширина фрагмента. например, 0.5 означает ширину приблизительно 50% от текущей страничной ширины.
        private float pageWidth = 0.5f;
        private ArrayList<Fragment> fragments;

        public FragmentStackAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        public FragmentStackAdapter(FragmentManager fm, Fragment fragment) {
            super(fm);
            this.fragments = new ArrayList<Fragment>();
            this.fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged makes
            // the pager drop their pages while the rest stay in place.
            return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Only list pages use the adjustable width; every other page fills the whole pager.
            if (fragments.get(position) instanceof AnalyzesListFragment) {
                return pageWidth;
            }

            return (1f);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Grows the stack when the caller is the top page, otherwise overwrites the top. Example:
         * with [list, A], a push from A (index 1 = count - 1) gives [list, A, B], while a push
         * from the list (index 0) gives [list, B].
         */
        public void replaceLastFragment(Fragment newFragment, Fragment oldFragment) {
            if (fragments.indexOf(oldFragment) == getCount() - 1) {
                fragments.add(newFragment);
            } else {
                fragments.set(getCount() - 1, newFragment);
            }
        }

        /**
         * If the page left on top is an AnalyzesListFragment, its selection is cleared.
         */
        public void removeLastFragment() {
            // Precondition: at least two pages, because the new top is read right after the
            // removal; onBackPressed checks the count before calling.
            fragments.remove(fragments.size() - 1);

            Fragment top = fragments.get(getCount() - 1);
            if (top instanceof AnalyzesListFragment) {
                ((AnalyzesListFragment) top).clearSelection();
            }
        }

        public void setPageWidth(float pageWidth) {
            this.pageWidth = pageWidth;
        }
    }

    /**
     * oldFragment is the page that asks for the push. After the list changes, the pager is
     * notified and animated to the new last page.
     */
    public void pushFragment(Fragment newFragment, Fragment oldFragment) {
        pagerAdapter.replaceLastFragment(newFragment, oldFragment);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    @Override
    public void onBackPressed() {
        // With only the root page left, Back leaves the activity as usual.
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
            return;
        }

        // The pager moves to the page below first, and only then is the top removed and the pager
        // notified. The title pop is posted to run 1 ms later, after these changes.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        viewPager.postDelayed(this::popLastTitle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 means no specific item was requested, so the list opens.
        int analyzesId = getIntent().getIntExtra("analyzes_id", -1);

        Fragment fragment;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated by hand and added as the first child of the inherited drawer
        // layout, with the drawer toggle turned off.
        View rootView = layoutInflater.inflate(R.layout.activity_analyzes, null, false);

        this.hasActionBarDrawerToggle = false;
        drawerLayout.addView(rootView, 0);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        this.titleView = toolbar.findViewById(R.id.title);
        setSupportActionBar(toolbar);

        this.viewPager = findViewById(R.id.analyzes_viewpager);

        // Two-pane mode is chosen by whether the inflated layout contains the analyzes_tablet
        // view.
        boolean twoPaneDesign = findViewById(R.id.analyzes_tablet) != null;

        //если передан id анализа, сразу открываем детальную страницу
        if (analyzesId != -1) {
            // Opens straight on the details page for the cached item and logs it as coming from
            // favorites.
            fragment = AnalyzesDetailsFragment.newInstance(ItemCache.getInstance(this).getItemById(analyzesId));
            AnalyticsHelper.getInstance().logAnalyzesItemOpen(analyzesId, "", AnalyticsHelper.FromType.FAVORITE);
        } else {
            fragment = AnalyzesListFragment.newInstance(0, 0, twoPaneDesign ? 1 : 0);
        }

        if (fragment != null) {
            // After a rotation this returns the list kept by
            // onRetainCustomNonConfigurationInstance. That same list object becomes the stack, and
            // the fragment built above goes unused.
            ArrayList<Fragment> fragmentsTmp = (ArrayList<Fragment>) getLastCustomNonConfigurationInstance();

            if (fragmentsTmp == null) {
                this.pagerAdapter = new FragmentStackAdapter(getSupportFragmentManager(), fragment);
            } else {
                this.pagerAdapter = new FragmentStackAdapter(getSupportFragmentManager(), fragmentsTmp);
            }

            // Phone layout: every page is full width. Two-pane landscape: list pages take a third.
            // Two-pane portrait keeps the default half width.
            if (!twoPaneDesign) {
                pagerAdapter.setPageWidth(1);
            } else if (isLandscape()) {
                pagerAdapter.setPageWidth(0.333f);
            }

            // Keeps up to three pages on each side of the current one alive, so stacked pages are
            // not recreated as the pager moves.
            viewPager.setOffscreenPageLimit(3);

            viewPager.setPagingEnabled(false);
            viewPager.setAdapter(pagerAdapter);
        }

        //manage titles for Toolbar
        if (savedInstanceState != null && savedInstanceState.containsKey("AnalyzesActivity.SaveBundle.TitleList")) {
            this.titleList = (ArrayList<String>) savedInstanceState.getSerializable("AnalyzesActivity.SaveBundle.TitleList");
        } else {
            this.titleList = new ArrayList<String>();
            this.titleList.add(getString(R.string.title_analyzes));

            AnalyticsHelper.FromType from = getStartFromExtra(AnalyticsHelper.FromType.HANDBOOKS);
            AnalyticsHelper.getInstance().logAnalyzesOpen(from);
        }

        setTitle(titleList.get(titleList.size() - 1));
    }

    //using this to retain fragments reference after rotations
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Passes the live fragment list to the next instance after a configuration change, or null
        // when no adapter was built.
        return pagerAdapter == null ? null : pagerAdapter.fragments;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // The home arrow behaves like Back and consumes the event.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public String getTitleText() {
        return this.titleView.getText().toString();
    }

    public void pushTitle(Fragment itemFragment, String title) {
        // Titles mirror pages by index. If the caller's page index equals the title count, it is a
        // new page and gets a new title; otherwise the top title is replaced. Example: titles
        // [root] and pages [list, details]; details is at index 1, which equals size 1, so its
        // title is appended.
        if (pagerAdapter.fragments.indexOf(itemFragment) == this.titleList.size()) {
            this.titleList.add(title);
        } else {
            this.titleList.set(this.titleList.size() - 1, title);
        }
        setTitle(titleList.get(titleList.size() - 1));
    }

    private void popLastTitle() {
        // Back has already shortened the page list; when only the root list remains, its selection
        // is cleared too.
        if (pagerAdapter.getCount() == 1 && pagerAdapter.getItem(0) instanceof AnalyzesListFragment) {
            ((AnalyzesListFragment) pagerAdapter.getItem(0)).clearSelection();
        }
        // Expects at least two titles, one more than the pages left after Back.
        this.titleList.remove(this.titleList.size() - 1);
        setTitle(titleList.get(titleList.size() - 1));
    }

    /**
     * Titles go to the toolbar's own TextView rather than the action bar, so titleView must be set
     * before the first call.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Сохраним стак заголовков
        outState.putSerializable("AnalyzesActivity.SaveBundle.TitleList", this.titleList);
    }
}
