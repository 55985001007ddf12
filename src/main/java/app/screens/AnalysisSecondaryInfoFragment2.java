/*
 * Shows an analysis's secondary information as swipeable tabbed pages. newInstance puts the
 * Analysis and a default page index into the arguments, which later supply the toolbar title, the
 * favorite link and name, and the presenter built by createPresenter. onViewCreated connects the
 * ViewPager, its adapter and the TabLayout. The presenter then pushes page items through showTabs
 * and can move the selection through selectTab, while tabSelectedListener reports each selected
 * tab position back to it.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.database.ApplicationContextProvider;
import app.ui.dialog.BaseFavoriteFragment;

import pageradapters.AnalysisInfoPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import repositories.AnalysisRepository;

import mappers.AnalysisInfoMapper;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.favorite.AppLink;

import presenters.AnalysisSecondaryInfoPresenter;

import items.TabItem;

import ui.profile.AnalysisSecondaryInfoView;

public class AnalysisSecondaryInfoFragment2 extends BaseFavoriteFragment implements AnalysisSecondaryInfoView {

    public AnalysisSecondaryInfoPresenter presenter;

    private AnalysisInfoPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Only onTabSelected reaches the presenter, so tapping the tab that is already current, or
     * leaving a tab, reports nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            presenter.onTabSelected(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Reads the value that newInstance stored, so both places must use the same key.
     */
    private Analysis getAnalysis() {
        return getArguments().getParcelable("KEY_ANALYSIS");
    }

    /**
     * Bundle.getInt gives 0 when the key is absent, so the first page is the fallback.
     */
    private int getDefaultPosition() {
        return getArguments().getInt("KEY_DEFAULT_SELECTED_POSITION");
    }

    public static AnalysisSecondaryInfoFragment2 newInstance(Analysis analysis, int defaultSelectedPosition) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("KEY_ANALYSIS", analysis);
        bundle.putInt("KEY_DEFAULT_SELECTED_POSITION", defaultSelectedPosition);

        AnalysisSecondaryInfoFragment2 fragment = new AnalysisSecondaryInfoFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analysis_secondary_info_pager, container, false);
    }

    @Override
    protected AppLink getAppLink() {
        // The favorite link identifies the analysis by its numeric id, passed as a string.
        return new AppLink.Builder(AppLink.Type.analyses_citilab)
                .setItemId(String.valueOf(getAnalysis().getId()))
                .buildLink();
    }

    @Override
    protected String getFavoriteName() {
        return getAnalysis().getTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        setHasOptionsMenu(true);

        ToolbarSettings
                .newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getAnalysis().getTitle())
                .setup(getHostActivity());

        viewPager = (ViewPager) findView(R.id.vp_analysis_secondary_info);
        tabLayout = (TabLayout) findView(R.id.tl_analysis_secondary_info);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new AnalysisInfoPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's pages and follow swipes, so a page change made by
        // swiping also selects a tab and reaches tabSelectedListener.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void showTabs(List<TabItem> items) {
        // Items must be set before the position is chosen, because ViewPager clamps the index to
        // the current page count; with 2 pages, a default of 3 lands on page 1.
        pagerAdapter.setItems(items);
        viewPager.setCurrentItem(getDefaultPosition());
    }

    @Override
    public void selectTab(int position) {
        // getTabAt returns null for a position outside the tab range, so such a request is
        // ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public AnalysisSecondaryInfoPresenter createPresenter() {
        // The presenter gets the analysis from the arguments, a repository on the application
        // database and a mapper for the tab items.
        return new AnalysisSecondaryInfoPresenter(getAnalysis(), new AnalysisRepository(ApplicationContextProvider.getDatabase(getContext())), new AnalysisInfoMapper());
    }
}
