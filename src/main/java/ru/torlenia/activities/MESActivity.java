/*
 * Hosts a stack of MES list and detail fragments in a view pager that cannot be swiped, where
 * opening an item adds a page and Back drops the last one. pushFragment and onBackPressed keep the
 * adapter's fragment list, the pager position and the title stack in step, and updateTitle lets
 * fragments name their own page. The fragment list survives configuration changes as the retained
 * non-configuration instance, while the titles go into the saved-instance bundle. Five
 * repositories are opened in onCreate before the pager is set up and closed in onDestroy.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import mes.details.MesDetailFragment;
import mes.details.MesListFragment;
import database.mes.CategoryRepository;
import database.mes.CureTitleRepository;
import database.mes.MesIcdRepository;
import database.mes.MesItemRepository;
import database.mes.ProcedureTitleRepository;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.views.CustomViewPager;

public class MESActivity extends BaseMenuActivity {
    /**
     * Bundle key under which the title stack is saved and restored when the activity is recreated.
     */
    private static final String KEY_TITLE_LIST = "MESActivity.SaveBundle.TitleList";

    private FragmentListAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private TextView titleView;

    /**
     * One title per pager page, with the last one shown; index i lines up with fragment i in the
     * adapter, which updateTitle relies on.
     */
    private ArrayList<String> titleList;
    /**
     * True when the layout contains the mes_tablet view; it picks the fragments' mode argument and
     * the page widths.
     */
    private boolean isTablet;

    @Override
    public void onBackPressed() {
        // With only the root page left, Back leaves the activity. Otherwise the pager scrolls to
        // the second-to-last page (from index 2 to 1 with three pages) before the top fragment is
        // removed and the adapter refreshed.
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeTop();
            pagerAdapter.notifyDataSetChanged();

            MESActivity activity = this;
            // Pop the title on the next loop, after the pager has started moving back
            viewPager.postDelayed(activity::popTitle, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // -1 means no favourite id was passed; any other value opens that item's detail page
        // directly.
        int favId = i.getIntExtra("fav_id", -1);

        // The repositories are opened here, before the pager and its fragments are set up, and
        // closed again in onDestroy.
        attachPresenters();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mes, null, false);
        // Inserted at index 0 so the content sits beneath the drawer's other children.
        drawerLayout.addView(contentView, 0);

        hasActionBarDrawerToggle = false;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);

        tabLayout = findViewById(R.id.tab_layout);
        setupToolbar(toolbar);

        viewPager = findViewById(R.id.mes_list_viewpager);
        isTablet = findViewById(R.id.mes_tablet) != null;

        int itemId;
        Fragment rootFragment = null;
        boolean fromFavorites = favId != -1;
        if (fromFavorites) {
            itemId = favId;
            // The first argument is 1 on tablets and 0 otherwise; a favourite opens straight at
            // its detail page and logs the open with an empty name.
            rootFragment = MesDetailFragment.newInstance(isTablet ? 1 : 0, itemId);
            trackItemOpen(itemId, "", FromType.FAVORITE);
        } else {
            rootFragment = MesListFragment.newInstance(isTablet ? 1 : 0, 0);
        }

        if (rootFragment != null) {
            //noinspection unchecked
            ArrayList<Fragment> restoredFragments = (ArrayList<Fragment>) getLastCustomNonConfigurationInstance();
            if (restoredFragments == null) {
                pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), rootFragment);
            } else {
                pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), restoredFragments);
            }

            // Phones show one full-width page. Tablets in landscape show list pages at a third of
            // the width, and tablets in portrait keep the adapter's default of half. Detail pages
            // are full width in every case (see getPageWidth).
            if (!isTablet) {
                pagerAdapter.setPageWidth(1.0f);
            } else if (isLandscape()) {
                pagerAdapter.setPageWidth(0.333f);
            }

            // Up to three pages on each side stay attached, and swiping is turned off, so only
            // pushFragment and Back change the page.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPagingEnabled(false);
            viewPager.setAdapter(pagerAdapter);
        }

        // A restored title stack is reused as it is. Only a fresh start seeds the root title and
        // sends the open event, so a rotation does not log a second open.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TITLE_LIST)) {
            //noinspection unchecked
            titleList = (ArrayList<String>) savedInstanceState.getSerializable(KEY_TITLE_LIST);
        } else {
            titleList = new ArrayList<>();
            titleList.add(getString(R.string.handbook_mes));

            String startFrom = getIntent().getStringExtra("extra:start_from");
            // A missing extra falls back to HANDBOOKS; a present extra must name a FromType
            // constant.
            FromType fromType = startFrom == null ? null : FromType.valueOf(startFrom);
            trackOpen(fromType == null ? FromType.HANDBOOKS : fromType);
        }

        setTitle(titleList.get(titleList.size() - 1));
    }

    @Override
    public void onDestroy() {
        // Closes the same five repositories that attachPresenters opened, before the superclass
        // teardown.
        MesIcdRepository.getInstance(this).close();
        MesItemRepository.getInstance(this).close();
        CategoryRepository.getInstance(this).close();
        CureTitleRepository.getInstance(this).close();
        ProcedureTitleRepository.getInstance(this).close();
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the live fragment list to the next instance of this activity, or null if onCreate
        // never built the adapter.
        return pagerAdapter == null ? null : pagerAdapter.getFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TITLE_LIST, titleList);
    }

    private void popTitle() {
        // Runs after Back has removed the top page. When a single list page is left, that list
        // applies its pending query; then the last title is dropped and the new last title is
        // shown.
        if (pagerAdapter.getCount() == 1 && pagerAdapter.getItem(0) instanceof MesListFragment) {
            ((MesListFragment) pagerAdapter.getItem(0)).applyPendingQuery();
        }

        titleList.remove(titleList.size() - 1);
        setTitle(titleList.get(titleList.size() - 1));
    }

    private void trackOpen(FromType fromType) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("from", fromType.toString());
        AnalyticsHelper.getInstance().sendEvent("mes_open", attributes);
    }

    private void attachPresenters() {
        MesIcdRepository.getInstance(this).open();
        MesItemRepository.getInstance(this).open();
        CategoryRepository.getInstance(this).open();
        CureTitleRepository.getInstance(this).open();
        ProcedureTitleRepository.getInstance(this).open();
    }

    /**
     * Shows child as the page after parent: if parent is the top page, child is appended;
     * otherwise child replaces the current top. The adapter is refreshed before scrolling, so the
     * new last index exists when the pager moves to it.
     */
    public void pushFragment(Fragment child, Fragment parent) {
        pagerAdapter.replaceTop(child, parent);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void trackItemOpen(int itemId, String itemName, FromType fromType) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("id", String.valueOf(itemId));
        attributes.put("name", itemName);
        attributes.put("from", fromType.toString());
        AnalyticsHelper.getInstance().sendEvent("mes_item_open", attributes);
    }

    /**
     * A fragment whose index equals the title count is a new page and adds a title, so index 2
     * with titles [A, B] gives [A, B, title]. Any other index overwrites only the last title,
     * whichever page the fragment is on.
     */
    public void updateTitle(Fragment fragment, String title) {
        int fragmentIndex = pagerAdapter.getFragments().indexOf(fragment);
        if (fragmentIndex == titleList.size()) {
            titleList.add(title);
        } else {
            titleList.set(titleList.size() - 1, title);
        }

        setTitle(titleList.get(titleList.size() - 1));
    }

    /**
     * Pager adapter backed by a mutable fragment list that the activity uses as a stack.
     */
    public class FragmentListAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private float pageWidth = 0.5f;

        public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            fragments = list;
        }

        public FragmentListAdapter(FragmentManager fm, Fragment first) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(first);
        }

        /**
         * Returns the adapter's own list, not a copy, so the retained instance and updateTitle see
         * later changes.
         */
        public ArrayList getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments still in the list keep their position. Dropped ones report POSITION_NONE,
            // so notifyDataSetChanged destroys their pages.
            if (fragments.contains(object)) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        @Override
        public float getPageWidth(int position) {
            // Detail pages fill the width; other pages use pageWidth, which defaults to 0.5.
            return fragments.get(position) instanceof MesDetailFragment ? 1.0f : pageWidth;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void replaceTop(Fragment child, Fragment parent) {
            // If parent is the last fragment, the stack grows. Otherwise the top is swapped, so
            // [list, detailA] with parent list becomes [list, detailB].
            if (fragments.indexOf(parent) == getCount() - 1) {
                fragments.add(child);
            } else {
                fragments.set(getCount() - 1, child);
            }
        }

        public void removeTop() {
            // After the top is dropped, the fragment now on top has its selection cleared.
            fragments.remove(fragments.size() - 1);
            ((MesListFragment) fragments.get(getCount() - 1)).clearSelection();
        }

        public void setPageWidth(float pageWidth) {
            this.pageWidth = pageWidth;
        }
    }
}
