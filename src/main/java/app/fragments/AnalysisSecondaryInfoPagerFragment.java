/*
 * Shows an analysis's secondary information as swipeable pages, with a ViewPager filled by a
 * ContentPagerAdapter and a TabLayout kept in step with it. The arguments bundle holds the
 * analysis and a starting page index. createPresenter builds an AnalysisListPresenter from that
 * analysis, a database-backed repository and a sections builder. The presenter pushes pages in
 * through showItems and can pick a tab through selectTab. Tab selections go back to it through
 * setPosition. The same analysis also gives the title and app link used by the favorite base
 * class.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import items.ListItem2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import repositories.AnalysisRepository;

import presenters.AnalysisListPresenter;

import app.database.AnalysesDb;

import app.views.TabsView;

import mappers.AnalysisSectionsBuilder;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.favorite.AppLink;

import ui.base.BaseFavoriteFragment;
import ui.pager.ContentPagerAdapter;

public class AnalysisSecondaryInfoPagerFragment extends BaseFavoriteFragment implements TabsView {

    /**
     * Read by the tab listener on every selection, so it must hold a presenter before the user can
     * switch tabs.
     */
    public AnalysisListPresenter presenter;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ContentPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analysis_secondary_info_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        setHasOptionsMenu(true);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getAnalysis().getTitle())
                .setup(getBaseActivity());

        viewPager = findView(R.id.vp_analysis_secondary_info);
        tabLayout = findView(R.id.tl_analysis_secondary_info);
        // The pages are fragments nested inside this one, so the adapter is given the child
        // fragment manager rather than the activity's.
        pagerAdapter = new ContentPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab and page
        // selection in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
        // Added after the tabs are linked, so swipes between pages also reach the presenter
        // through this listener.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private Analysis getAnalysis() {
        // Assumes the fragment was made through newInstance; without arguments getArguments() is
        // null and this throws.
        return getArguments().getParcelable("KEY_ANALYSIS");
    }

    private int getDefaultSelectedPosition() {
        return getArguments().getInt("KEY_DEFAULT_SELECTED_POSITION");
    }

    public static AnalysisSecondaryInfoPagerFragment newInstance(Analysis analysis, int position) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_ANALYSIS", analysis);
        args.putInt("KEY_DEFAULT_SELECTED_POSITION", position);

        AnalysisSecondaryInfoPagerFragment fragment = new AnalysisSecondaryInfoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AnalysisListPresenter createPresenter() {
        return new AnalysisListPresenter(getAnalysis(), new AnalysisRepository(AnalysesDb.getInstance(getContext())), new AnalysisSectionsBuilder());
    }

    //region ---------------- TabsView ----------------

    @Override
    public void selectTab(int position) {
        // getTabAt returns null for a position outside the current tabs, so such a request is
        // silently ignored.
        TabLayout.Tab tabItem = tabLayout.getTabAt(position);
        if (tabItem != null) {
            tabItem.select();
        }
    }

    @Override
    public void showItems(List<ListItem2> items) {
        pagerAdapter.setItems(items);
        // The jump runs on every showItems call, so a later refresh returns to the starting page.
        // For example, newInstance(analysis, 2) opens the third page once items arrive.
        viewPager.setCurrentItem(getDefaultSelectedPosition());
    }

    //endregion

    //region favorite
    @Override
    protected String getFavoriteTitle() {
        return getAnalysis().getTitle();
    }

    @Override
    protected AppLink getAppLink() {
        // The link carries the analysis id as a decimal string, e.g. id 42 becomes "42".
        return new AppLink.Builder(AppLink.Type.analyses_citilab).setItemId(String.valueOf(getAnalysis().getId())).buildLink();
    }
    //endregion

    //region callbacks
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Passes the zero-based index of the newly selected tab.
            presenter.setPosition(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };
    //endregion
}
