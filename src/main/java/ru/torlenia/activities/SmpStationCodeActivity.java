/*
 * Browses station codes as a chain of pages in a non-swipeable pager, starting from the code list
 * or, when a favorite id is given, from that code's detail page. Pages are appended with
 * addFragmentPair and removed on back, and titleList is kept alongside so the last title matches
 * the rightmost page. The page fragments survive configuration changes through
 * onRetainCustomNonConfigurationInstance, while the titles go through the saved bundle. On
 * tablets, back scrolls further left and removes the last page after 100 ms, and the title is
 * popped after the same delay.
 */
package ru.torlenia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AnalyticsHelper;
import smp.db.SmpRepository;
import adapters.FragmentTabAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.fragments.SmpStationCodeDetailFragment;
import ru.torlenia.fragments.SmpStationCodeFragment;
import ru.torlenia.views.CustomViewPager;

public class SmpStationCodeActivity extends BaseMenuActivity {

    private CustomViewPager viewPager;
    private TextView titleView;
    private StationCodePagerAdapter pagerAdapter;
    private boolean isTablet;
    private List<String> titleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 means no favorite. A non-zero id opens its detail page directly and is reported with
        // an empty name.
        int favoriteId = getIntent().getIntExtra("favorite_id", 0);
        SmpRepository.getInstance(this).openDatabase();

        View v = LayoutInflater.from(this).inflate(R.layout.activity_base_handbook, null, false);
        drawerLayout.addView(v, 0);
        hasActionBarDrawerToggle = false;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleView = toolbar.findViewById(R.id.title);
        setupToolbar(toolbar);

        viewPager = findViewById(R.id.view_pager);

        isTablet = isAuthorized();
        Fragment root;
        if (favoriteId == 0) {
            root = SmpStationCodeFragment.newInstance(0);
        } else {
            root = SmpStationCodeDetailFragment.newInstance(favoriteId);
            trackItemOpen(favoriteId, "", AnalyticsHelper.FromType.FAVORITE);
        }
        // Pages kept across a configuration change replace root. When there are none, the chain
        // starts again at root.
        ArrayList<Fragment> pages = (ArrayList<Fragment>) getLastCustomNonConfigurationInstance();
        if (pages == null) {
            pagerAdapter = new StationCodePagerAdapter(getSupportFragmentManager(), root);
        } else {
            pagerAdapter = new StationCodePagerAdapter(getSupportFragmentManager(), pages);
        }
        // Phones show one page at a time; on tablets the width is a third in landscape and half in
        // portrait. isTablet follows isAuthorized.
        if (!isTablet)
            pagerAdapter.setPageWidth(1f);
        else
        if (isLandscape())
            pagerAdapter.setPageWidth(0.333f);
        else
            pagerAdapter.setPageWidth((float) 1/2);
        // Keeps up to 4 pages on each side alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        if (savedInstanceState != null && savedInstanceState.containsKey("titles")) {
            titleList = (List<String>) savedInstanceState.getSerializable("titles");
        } else {
            titleList = new ArrayList<>();
            titleList.add(getString(R.string.handbook_smp_station_codes));
            // The open event is sent only on first creation, not when titles are restored.
            trackOpen();
        }
        setTitle(titleList.get(titleList.size() - 1));
    }

    /**
     * "extra:start_from" must hold the exact name of an FromType constant, or valueOf
     * throws IllegalArgumentException. When the extra is absent, HANDBOOKS is used.
     */
    private void trackOpen() {
        AnalyticsHelper.FromType defaultSource = AnalyticsHelper.FromType.HANDBOOKS;
        AnalyticsHelper.FromType source = getIntent().hasExtra("extra:start_from")
                ? AnalyticsHelper.FromType.valueOf(getIntent().getStringExtra("extra:start_from"))
                : defaultSource;
        Map<String, String> params = new HashMap<>();
        params.put("from", source.toString());
        AnalyticsHelper.getInstance().sendEvent("smp_station_code_open", params);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("titles", (ArrayList<String>)titleList);
    }

    /**
     * Hands the current page list to the next instance after a configuration change, where
     * onCreate reads it through getLastCustomNonConfigurationInstance; returns null before the
     * adapter exists.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return pagerAdapter == null ? null : pagerAdapter.getFragments();
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate.
        SmpRepository.getInstance(this).close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter.getCount() <= 1) {
            super.onBackPressed();
            return;
        }

        // Phones scroll back one page and drop the last page right away.
        if (!isTablet) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
            pagerAdapter.removeLastFragment();
            pagerAdapter.notifyDataSetChanged();
        } else {
            // Tablets scroll further back, by 4 pages in landscape and 3 in portrait, then remove
            // the last page 100 ms later. Example: with 5 pages in landscape the pager moves to
            // index 1, then page 4 is removed and the pager jumps to index 3.
            if(isLandscape()) {
                viewPager.setCurrentItem(pagerAdapter.getCount() - 4, true);
                viewPager.postDelayed(this::popCurrentPage, 100);
            } else {
                viewPager.setCurrentItem(pagerAdapter.getCount() - 3, true);
                viewPager.postDelayed(this::popCurrentPageDelayed, 100);
            }
        }

        // Sync page title.
        viewPager.postDelayed(this::popTitle, 100);
    }

    /**
     * Runs from the posted callback after the scroll has started. The final setCurrentItem,
     * without animation, lands on the new last page.
     */
    private void popCurrentPage() {
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
    }

    /**
     * Used for tablet portrait, with the same steps as popCurrentPage.
     */
    private void popCurrentPageDelayed() {
        pagerAdapter.removeLastFragment();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
    }

    private void popTitle() {
        // A lone remaining root code list clears its selection after the back step.
        if(pagerAdapter.getCount() == 1 && pagerAdapter.getItem(0) instanceof SmpStationCodeFragment) {
            SmpStationCodeFragment root = (SmpStationCodeFragment) pagerAdapter.getItem(0);
            root.clearSelection();
        }
        // Drops a title only while there are more titles than pages. Example: 3 titles and 2 pages
        // after removal leave 2 titles.
        if(titleList.size() > pagerAdapter.getCount()) {
            titleList.remove(titleList.size() - 1);
        }
        setTitle(titleList.get(titleList.size() - 1));
    }

    /**
     * Updates the title belonging to {@code fragment}.
     */
    public void updateTitle(Fragment fragment, String title) {
        // A page not in the pager leaves titleList unchanged, but the last title is still
        // reapplied. The page index compared with the title count decides: one past the end
        // appends, the last index overwrites, and the index before the last drops the last title
        // and overwrites the one before it. Example: titles [A, B, C] and index 1 give [A, title].
        if (pagerAdapter.getFragments().contains(fragment)) {
            if (pagerAdapter.getFragments().indexOf(fragment) == titleList.size()) {
                titleList.add(title);
            } else if (pagerAdapter.getFragments().indexOf(fragment) == titleList.size() - 1) {
                titleList.set(titleList.size() - 1, title);
            } else if (pagerAdapter.getFragments().indexOf(fragment) == titleList.size() - 2) {
                titleList.remove(titleList.size() - 1);
                titleList.set(titleList.size() - 1, title);
            }
        }
        setTitle(titleList.get(titleList.size() - 1));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Notifies before the animated scroll, so the pager sees the new count when it moves to the
     * last page.
     */
    public void addFragmentPair(Fragment lastLeft, Fragment lastRight) {
        pagerAdapter.addFragments(lastLeft, lastRight);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
    }

    /**
     * onCreate calls this with an empty title for a favorite opened directly.
     */
    public void trackItemOpen(int id, String title, AnalyticsHelper.FromType source) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("name", title);
        params.put("from", source.toString());

        AnalyticsHelper.getInstance().sendEvent("smp_station_code_item_open", params);
    }

    /**
     * Does not override getPageWidth. onFragmentShown clears the selection of a code list page
     * when it is shown.
     */
    private static class StationCodePagerAdapter extends FragmentTabAdapter {

		StationCodePagerAdapter(FragmentManager fm, List<Fragment> list){
			super(fm, list);
		}

        StationCodePagerAdapter(FragmentManager fm, Fragment first){
            super(fm, first);
        }

        @Override
        protected void onFragmentShown(int position) {
            // A negative position means no page, so nothing is cleared.
            if (position < 0)
                return;

            Fragment fragment = fragments.get(position);

            if (fragment instanceof SmpStationCodeFragment) {
                ((SmpStationCodeFragment)fragment).clearSelection();
            }
        }
	}
}
