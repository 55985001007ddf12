/*
 * Shows a three-level catalogue of first-level sections, second-level sections and analyses, each
 * in its own card with a list, and acts as the passive view for AnalysesPresenter. Taps on list
 * rows and toolbar menu items go to the presenter, which calls back the AnalysesView methods to
 * fill the lists, scroll them and switch card visibility. Landscape versus portrait is read once
 * in onViewCreated and decides whether the first card stays visible beside the analyses list.
 * Opening an analysis starts AnalysisFlowActivity with the analysis id and name as extras.
 */
package app.fragments;

import app.core.DimensionHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.databinding.AnalysesTabletBinding;

import ru.torlenia.R;
import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.ui.activity.AnalysisFlowActivity;
import ru.torlenia.ui.activity.CitilabInfoActivity;

import app.base.PresenterFragment;
import app.views.AnalysesView;
import app.core.AnalyticsHelper;
import app.core.DeviceHelper;
import app.database.AnalysesDb;
import ui.adapters.TitleArrowAdapter;
import base.BaseHolderAdapter;
import listeners.ItemClickListener;
import items.ListItem2;
import repositories.AnalysisRepository;
import presenters.AnalysesPresenter;
import mappers.TitledItemMapper;

public class CitilabAnalysesFragment extends PresenterFragment implements AnalysesView, FeatureFlagProvider {

    private AnalysesTabletBinding binding;
    private TitleArrowAdapter<AnalysisSection> firstSectionAdapter;
    private TitleArrowAdapter<AnalysisSection> secondSectionAdapter;
    private TitleArrowAdapter<Analysis> analysesAdapter;
    /**
     * The click handlers are method references held in fields, so each adapter built in setUpViews
     * gets a ready listener, and every handler forwards straight to the presenter.
     */
    private ItemClickListener<ListItem2<AnalysisSection>> onFirstSectionItemClick = this::onFirstSectionItemSelected;
    private ItemClickListener<ListItem2<AnalysisSection>> onSecondSectionItemClick = this::onSecondSectionItemSelected;
    private ItemClickListener<ListItem2<Analysis>> onAnalysisItemClick = this::onAnalysisItemSelected;

    /**
     * This is true when DeviceHelper reports landscape. It decides whether firstCard stays visible
     * in hideAnalysesList and showAnalyses.
     */
    private boolean isOfflineMode;

    /**
     * Nothing in this class assigns it, yet every click and menu handler dereferences it, so it
     * must be set before the lists can receive taps.
     */
    public AnalysesPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AnalysesTabletBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpViews();
        // This is assigned after setUpViews, so any view callback that arrives earlier sees the
        // default false and takes the portrait branch of the visibility rules.
        isOfflineMode = new DeviceHelper(getContext()).isLandscape();
    }

    private void setUpViews() {
        // Without this call, onCreateOptionsMenu is never invoked and the info and search items do
        // not appear.
        setHasOptionsMenu(true);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.title_analyses_citilab))
                .setup(getBaseActivity());

        firstSectionAdapter = new TitleArrowAdapter<>(onFirstSectionItemClick);
        secondSectionAdapter = new TitleArrowAdapter<>(onSecondSectionItemClick);
        analysesAdapter = new TitleArrowAdapter<>(onAnalysisItemClick);

        // The list names do not follow the adapter order. First-level sections go in secondList,
        // second-level sections in thirdList, and analyses in firstList. showSections and
        // showSubsections scroll those same lists.
        BaseHolderAdapter.setup(binding.secondList, firstSectionAdapter);
        BaseHolderAdapter.setup(binding.thirdList, secondSectionAdapter);
        BaseHolderAdapter.setup(binding.firstList, analysesAdapter);
    }

    private void onFirstSectionItemSelected(ListItem2<AnalysisSection> item, int index) {
        presenter.selectSection(item, index);
    }

    private void onSecondSectionItemSelected(ListItem2<AnalysisSection> item, int index) {
        // A tap on a second-level section goes to selectAnalysis rather than selectSection,
        // passing the tapped item and its position.
        presenter.selectAnalysis(item, index);
    }

    private void onAnalysisItemSelected(ListItem2<Analysis> item, int index) {
        presenter.openAnalysis(item);
    }

    public AnalysesPresenter createPresenter() {
        // A new presenter is built on each call: a repository over the AnalysesDb instance for
        // this context, two separate mappers whose element types are inferred from the presenter
        // constructor, and device and dimension helpers.
        AnalysisRepository repository = new AnalysisRepository(AnalysesDb.getInstance(getContext()));
        return new AnalysesPresenter(repository,
                new TitledItemMapper<>(),
                new TitledItemMapper<>(),
                new DeviceHelper(getContext()),
                new DimensionHelper(getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_analyses_sections, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens CitilabInfoActivity and the search item is handed to
        // presenter.showHelp. Returning true marks the event as consumed, and other ids fall
        // through to the default handling.
        switch (item.getItemId()) {
            case R.id.menu_item_info:
                startActivity(new Intent(getContext(), CitilabInfoActivity.class));
                return true;
            case R.id.menu_item_search:
                presenter.showHelp();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public static CitilabAnalysesFragment newInstance() {
        // The arguments are an empty Bundle, so the fragment needs no extras to start.
        Bundle args = new Bundle();
        CitilabAnalysesFragment fragment = new CitilabAnalysesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setContainersWidth(int first, int second) {
        binding.firstCard.getLayoutParams().width = first;
        binding.secondCard.getLayoutParams().width = first;
        binding.thirdCard.getLayoutParams().width = first;
    }

    @Override
    public void hideAnalysesList() {
        binding.thirdCard.setVisibility(View.GONE);
        // In portrait the first card is brought back when the analyses are hidden, which undoes
        // the GONE set by showAnalyses. In landscape showAnalyses leaves it visible, so nothing
        // needs restoring.
        if (!isOfflineMode) {
            binding.firstCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyItemChangedSection(int position) {
        firstSectionAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemChangedSubsection(int position) {
        secondSectionAdapter.notifyItemChanged(position);
    }

    @Override
    public void hideSubsections() {
        binding.secondCard.setVisibility(View.GONE);
    }

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> analyses) {
        // In portrait the first card is set GONE to make room for the analyses card. In landscape
        // it is set VISIBLE, so the first, second and analyses cards can all show together.
        if (isOfflineMode) {
            binding.firstCard.setVisibility(View.VISIBLE);
        } else {
            binding.firstCard.setVisibility(View.GONE);
        }
        binding.thirdCard.setVisibility(View.VISIBLE);
        analysesAdapter.setItems(analyses);
    }

    @Override
    public void showSections(List<ListItem2<AnalysisSection>> items, int position) {
        firstSectionAdapter.setItems(items);
        // A position of -1 means there is nothing to restore; any other value scrolls the list
        // that holds the first-level sections.
        if (position != -1) {
            binding.secondList.scrollToPosition(position);
        }
    }

    @Override
    public void showSubsections(List<ListItem2<AnalysisSection>> items, int position) {
        // Opening a second level shows the first two cards and hides the analyses card, which only
        // showAnalyses brings back.
        binding.firstCard.setVisibility(View.VISIBLE);
        binding.secondCard.setVisibility(View.VISIBLE);
        binding.thirdCard.setVisibility(View.GONE);
        secondSectionAdapter.setItems(items);
        if (position != -1) {
            binding.thirdList.scrollToPosition(position);
        }
    }

    @Override
    public void openScreenSearch() {
        attachFragment(AnalysisSearchFragment.newInstance());
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void openScreenAnalysisInfoTablet(Analysis analysis) {
        Intent intent = new Intent(getContext(), AnalysisFlowActivity.class);
        // AnalysisFlowActivity reads these string keys, so they must match the keys it looks up.
        // The start source is passed as the enum constant name of DIRECT_FROM_LIST.
        intent.putExtra("KEY_ANALYSIS_ID", analysis.getId());
        intent.putExtra("KEY_ANALYSIS_NAME", analysis.getRusName());
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        startActivity(intent);
    }

    @Override
    public boolean isEnabled() {
        // Every call triggers presenter.goBack and returns true, so each check of this flag also
        // has that side effect.
        presenter.goBack();
        return true;
    }
}
