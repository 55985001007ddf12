/*
 * Hosts the TNM handbook screen as a stack of fragments laid side by side in a pager. The root
 * page is a list, or the details page of one item when a favorite id is passed in. The adapter
 * holds the fragment stack and the titles list runs alongside it, with its last entry shown in the
 * toolbar. replaceTopFragment and updateTitle push or replace pages and titles, and back presses
 * pop both. The fragments are carried across configuration changes as a retained object, and the
 * titles are carried through the saved state bundle.
 */
package ru.torlenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import app.core.AnalyticsHelper;
import app.database.TnmDb;
import tnm.TnmDetailsFragment;
import tnm.TnmListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.tnm.TnmItem;
import ru.torlenia.views.CustomViewPager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TNMActivity extends BaseMenuActivity {
    private CustomViewPager viewPager;
    private TnmPagerAdapter pagerAdapter;
    private ArrayList<String> titles;
    private TextView titleView;
    private TabLayout tabLayout;

    private boolean isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //handle additional intent
        Intent intent = getIntent();
        // -1 means no favorite id was passed, so the root page becomes the list rather than a
        // single item's details.
        int favoriteTnmId = intent.getIntExtra("favorite_id", -1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_tnm, null, false);
        // Index 0 places the screen content ahead of the drawer layout's existing children.
        drawerLayout.addView(contentView, 0);

        hasActionBarDrawerToggle = false;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab_layout);

        setupToolbar(toolbar);

        viewPager = findViewById(R.id.tnm_list_viewpager);

        // Only the tablet layout contains this view, so its presence selects the tablet page
        // widths and the list mode.
        isTablet = findViewById(R.id.tnm_tablet) != null;

        Fragment fragment = null;

        String title = getString(R.string.handbook_tnm);

        if (favoriteTnmId != -1) {
            final TnmItem item = TnmDb.getInstance(this).getItem(favoriteTnmId);
            title = item.title;
            fragment = TnmDetailsFragment.newInstance(item);
            logTnmItemOpen(favoriteTnmId, title, AnalyticsHelper.FromType.FAVORITE);
        } else {
            // The argument is 1 on tablets and 0 on phones.
            fragment = TnmListFragment.newInstanceForDevice(isTablet ? 1 : 0);
        }

        if (fragment != null) {
            // After a configuration change, the retained fragment list restores the whole stack in
            // place of the freshly built root.
            ArrayList<Fragment> fragments = (ArrayList<Fragment>) getLastCustomNonConfigurationInstance();
            if (fragments == null) {
                pagerAdapter = new TnmPagerAdapter(getSupportFragmentManager(), fragment);
            } else {
                pagerAdapter = new TnmPagerAdapter(getSupportFragmentManager(), fragments);
            }
            // Phones use a scale of 1, so each list page fills the screen. Tablets in landscape
            // fit three pages, and tablets in portrait keep the adapter's default of 0.5.
            if (!isTablet) {
                //display only one fragment
                pagerAdapter.setPageScale(1);
            } else if (isLandscape()) {
                pagerAdapter.setPageScale(0.333f);
            }

            viewPager.setOffscreenPageLimit(3);
            // With swiping disabled, pages change only through replaceTopFragment and back
            // presses.
            viewPager.setPagingEnabled(false);
            viewPager.setAdapter(pagerAdapter);
        }

        // The open event is logged only on a fresh start, so a restored instance doesn't log it
        // again.
        if (savedInstanceState != null && savedInstanceState.containsKey("TNMActivity.SaveBundle.TitleList")) {
            titles = (ArrayList<String>) savedInstanceState.getSerializable("TNMActivity.SaveBundle.TitleList");
        } else {
            titles = new ArrayList<>();
            titles.add(title);
            String startFrom = getIntent().getStringExtra("extra:start_from");
            // The extra must name a FromType constant, or valueOf throws. When the extra is
            // absent, the source falls back to HANDBOOKS.
            AnalyticsHelper.FromType source = startFrom == null ? null : AnalyticsHelper.FromType.valueOf(startFrom);
            logTnmOpen(source == null ? AnalyticsHelper.FromType.HANDBOOKS : source);
        }

        setTitle(titles.get(titles.size() - 1));
    }

    private void logTnmOpen(AnalyticsHelper.FromType from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from.toString());
        AnalyticsHelper.getInstance().sendEvent("tnm_open", params);
    }

    @Override
    public void onDestroy() {
        // The shared database instance is closed each time the activity is destroyed.
        TnmDb.getInstance(this).close();
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        if (pagerAdapter == null) {
            return null;
        }
        // This returns the adapter's own list, so the next instance reuses the same Fragment
        // objects.
        return TnmPagerAdapter.getFragments(pagerAdapter);
    }

    public void replaceTopFragment(Fragment fragment, Fragment original) {
        pagerAdapter.replaceFragment(fragment, original);
        pagerAdapter.notifyDataSetChanged();
        // This scrolls to the last page, which is where a new or replaced top fragment sits.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    @Override
    public void onBackPressed() {
        // With a single page left, the default back handling runs. Otherwise the pager scrolls one
        // page left and the top fragment is removed.
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.popFragment();
            pagerAdapter.notifyDataSetChanged();
            // Popping the title is deferred by 1 ms so that it runs after the pager update has
            // been posted.
            viewPager.postDelayed(() -> {
                popTitle();
            }, 1L);
        }
    }

    private void popTitle() {
        // Once only the root page remains and it is a list, the query it has held back is applied.
        if (pagerAdapter.getCount() == 1) {
            Fragment fragment = pagerAdapter.getItem(0);
            if (fragment instanceof TnmListFragment) {
                ((TnmListFragment) fragment).applyPendingQuery();
            }
        }
        // This drops the popped page's title and shows the title beneath it.
        titles.remove(titles.size() - 1);
        setTitle(titles.get(titles.size() - 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read in onCreate, so the title stack survives recreation.
        outState.putSerializable("TNMActivity.SaveBundle.TitleList", titles);
    }

    /**
     * Keeps the pages as a stack, with the rightmost page last. Non-details pages take pageScale
     * of the width.
     */
    public class TnmPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private float pageScale = 0.5f;

        public TnmPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public TnmPagerAdapter(FragmentManager fm, Fragment fragment) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(fragment);
        }

        static ArrayList<Fragment> getFragments(TnmPagerAdapter adapter) {
            return adapter.fragments;
        }

        /**
         * A list fragment that becomes hidden or rightmost has its selection cleared.
         */
        private void notifyFragmentHidden(int position) {
            if (fragments.get(position) instanceof TnmListFragment) {
                ((TnmListFragment) fragments.get(position)).clearSelection();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // -1: position unchanged, -2: fragment no longer present
        @Override
        public int getItemPosition(Object object) {
            // A removed fragment reports -2, so the pager drops its page after
            // notifyDataSetChanged.
            return fragments.contains(object) ? -1 : -2;
        }

        @Override
        public float getPageWidth(int position) {
            // Details pages always take the full width, whatever the scale.
            return fragments.get(position) instanceof TnmDetailsFragment ? 1F : pageScale;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Works by where original sits. With [A,B,C]: original C appends, giving [A,B,C,F].
         * Original B replaces the top, giving [A,B,F]. Original A replaces B and pops C, giving
         * [A,F]. An original deeper than that leaves the list unchanged.
         */
        public void replaceFragment(Fragment fragment, Fragment original) {
            if (fragments.indexOf(original) == getCount() - 1) {
                fragments.add(fragment);
            } else if (fragments.indexOf(original) == getCount() - 2){
                fragments.set(getCount() - 1, fragment);
            } else if (fragments.indexOf(original) == getCount() - 3) {
                notifyFragmentHidden(getCount() - 2);
                fragments.set(getCount() - 2, fragment);
                popFragment();
            }
        }

        /**
         * onBackPressed pops only while more than one page remains, so the list never empties
         * through it.
         */
        public void popFragment() {
            fragments.remove(fragments.size() - 1);
            notifyFragmentHidden(getCount() - 1);
        }

        public void setPageScale(float pageScale) {
            this.pageScale = pageScale;
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Sends the item's id, its title and its source as the parameters of the item-open event.
     */
    public void logTnmItemOpen(int id, String title, AnalyticsHelper.FromType source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", title);
        params.put("from", source.toString());
        AnalyticsHelper.getInstance().sendEvent("tnm_item_open", params);
    }

    /**
     * This writes to the toolbar's own TextView, which onCreate finds before its first setTitle
     * call.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Mirrors the three cases in replaceFragment so that titles stay aligned with pages. With
     * titles [T0,T1], a fragment at index 2 appends its title. At index 1 it replaces T1, and at
     * index 0 it drops T1 and replaces T0.
     */
    public void updateTitle(Fragment fragment, String title) {
        if (TnmPagerAdapter.getFragments(pagerAdapter).indexOf(fragment) == titles.size()) {
            titles.add(title);
        } else if (TnmPagerAdapter.getFragments(pagerAdapter).indexOf(fragment) == titles.size() - 1){
            titles.set(titles.size() - 1, title);
        } else if (TnmPagerAdapter.getFragments(pagerAdapter).indexOf(fragment) == titles.size() - 2) {
            titles.remove(titles.size() - 1);
            titles.set(titles.size() - 1, title);
        }
        setTitle(titles.get(titles.size() - 1));
    }
}
