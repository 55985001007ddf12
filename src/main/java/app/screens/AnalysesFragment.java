/*
 * Shows a two-level catalogue of analysis sections and a list of analyses, driven by
 * AnalysesPresenter through the AnalysesView callbacks. Clicks in either section list or on an
 * analysis go to the presenter. The presenter answers through the show, hide and scroll methods,
 * which toggle three containers: top sections, bottom sections and analyses. On a tablet
 * (hasSideList) the top section list stays visible beside the analyses; on a phone the analyses
 * replace it. Picking an analysis starts AnalysisFlowActivity, and the toolbar menu sends search
 * to the presenter and info to an info activity.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ui.profile.AnalysesView;
import app.databinding.AnalysesBinding;
import listeners.ItemClickListener;
import ui.base.BaseFragment;
import of.ListCache;
import app.database.ApplicationContextProvider;
import lg.AnalysisRepository;
import ru.torlenia.NetworkStateChecker;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.ui.activity.AnalysisFlowActivity;
import ru.torlenia.ui.activity.CitilabInfoActivity;
import sf.AnalysesPresenter;
import wd.ItemsAdapter;
import app.core.AnalyticsHelper;
import app.core.DimensionHelper;
import app.core.DeviceHelper;
import recycler.RecyclerSetup;
import items.ListItem;

public class AnalysesFragment extends BaseFragment implements AnalysesView, NetworkStateChecker {

    /**
     * Public because AnalysesPresenterProvider.bind assigns it from outside; every click handler
     * and isOnline reach the presenter through this field.
     */
    public AnalysesPresenter presenter;

    /**
     * True on a tablet according to DeviceHelper.isTablet; showAnalyses and hideAnalyses read it
     * to decide whether the top section list stays beside the analyses. It is set after setupViews
     * in onViewCreated, so it reads false before then.
     */
    private boolean hasSideList;

    private ItemsAdapter<AnalysisSection> topSectionsAdapter;
    private ItemsAdapter<AnalysisSection> bottomSectionsAdapter;
    private ItemsAdapter<Analysis> analysesAdapter;

    private AnalysesBinding binding;

    public static AnalysesFragment newInstance() {
        final Bundle args = new Bundle();
        final AnalysesFragment fragment = new AnalysesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Method references built with the fragment; setupViews hands each one to its own adapter, so
     * each list level reaches a different presenter method.
     */
    private ItemClickListener<ListItem<AnalysisSection>> topSectionListener = this::onTopSectionClick;
    private ItemClickListener<ListItem<AnalysisSection>> bottomSectionListener = this::onBottomSectionClick;
    private ItemClickListener<ListItem<Analysis>> analysisListener = this::onAnalysisClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = AnalysesBinding.inflate(inflater, container, false);
        return binding.n();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // Checked once per created view; the cached result decides the container layout until the
        // next onViewCreated.
        DeviceHelper dialogFactory = new DeviceHelper(getContext());
        hasSideList = dialogFactory.isTablet();
    }

    /**
     * Called by AnalysesPresenterProvider.providePresenter. It builds the presenter from a
     * repository over the application context provider, two separate ListCache instances, and
     * device and dimension helpers, so it needs a non-null context.
     */
    public AnalysesPresenter createPresenter() {
        return new AnalysesPresenter(
                new AnalysisRepository(ApplicationContextProvider.getInstance(getContext())),
                new ListCache<>(),
                new ListCache<>(),
                new DeviceHelper(getContext()),
                new DimensionHelper(getContext())
        );
    }

    @Override
    public void setSectionsWidth(int width, int spanCount) {
        // Writes the same width into the existing layout params of all three containers so the
        // columns line up.
        binding.topSectionsContainer.getLayoutParams().width = width;
        binding.bottomSectionsContainer.getLayoutParams().width = width;
        binding.analysesContainer.getLayoutParams().width = width;
    }

    private void setupViews() {
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, and the search and info items never appear.
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.title_analyses_citilab))
                .setup(getBaseActivity());
        topSectionsAdapter = new ItemsAdapter<>(topSectionListener);
        bottomSectionsAdapter = new ItemsAdapter<>(bottomSectionListener);
        analysesAdapter = new ItemsAdapter<>(analysisListener);

        RecyclerSetup.setup(binding.topSectionsList, topSectionsAdapter);
        RecyclerSetup.setup(binding.bottomSectionsList, bottomSectionsAdapter);
        RecyclerSetup.setup(binding.analysesList, analysesAdapter);
    }

    @Override
    public void showTopSections(List<ListItem<AnalysisSection>> sections, int posToScroll) {
        topSectionsAdapter.setItems(sections);
        // -1 means the presenter has no position to move to; any other value goes to the list
        // unchanged.
        if (posToScroll != -1) binding.topSectionsList.B1(posToScroll);
    }

    @Override
    public void showBottomSections(List<ListItem<AnalysisSection>> sections, int posToScroll) {
        // Opening the second level shows both section columns and hides the analyses, whatever was
        // visible before.
        binding.topSectionsContainer.setVisibility(View.VISIBLE);
        binding.bottomSectionsContainer.setVisibility(View.VISIBLE);
        binding.analysesContainer.setVisibility(View.GONE);
        bottomSectionsAdapter.setItems(sections);
        if (posToScroll != -1) binding.bottomSectionsList.B1(posToScroll);
    }

    @Override
    public void hideBottomSections() {
        binding.bottomSectionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAnalyses(List<ListItem<Analysis>> analyses) {
        // On a tablet the top sections remain as a side column; on a phone the analyses take over
        // the space, so the top list is hidden.
        if (hasSideList) binding.topSectionsContainer.setVisibility(View.VISIBLE);
        else binding.topSectionsContainer.setVisibility(View.GONE);
        binding.analysesContainer.setVisibility(View.VISIBLE);
        analysesAdapter.setItems(analyses);
    }

    @Override
    public void hideAnalyses() {
        binding.analysesContainer.setVisibility(View.GONE);
        // Mirrors showAnalyses: a phone gets its top list back when the analyses go away, while a
        // tablet never hid it.
        if (!hasSideList) binding.topSectionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isOnline() {
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void scrollTopSections(int pos) {
        topSectionsAdapter.q(pos);
    }

    @Override
    public void scrollBottomSections(int pos) {
        bottomSectionsAdapter.q(pos);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    private void onTopSectionClick(ListItem<AnalysisSection> clickedItem, int pos) {
        presenter.onTopSectionClick(clickedItem, pos);
    }

    private void onBottomSectionClick(ListItem<AnalysisSection> clickedItem, int pos) {
        presenter.onBottomSectionClick(clickedItem, pos);
    }

    private void onAnalysisClick(ListItem<Analysis> clickedItem, int pos) {
        // The position is dropped because the presenter only needs the clicked item to open an
        // analysis.
        presenter.onAnalysisClick(clickedItem);
    }

    @Override
    public void showSearch() {
        // Search opens as a child fragment inside this one rather than as a separate activity.
        showChildFragment(RecyclerViewBinder.newInstance());
    }

    @Override
    public void openAnalysis(Analysis analysis) {
        Intent intent = new Intent(getContext(), AnalysisFlowActivity.class);
        // The receiving activity must read these extras under the same literal keys.
        intent.putExtra("KEY_ANALYSIS_ID", analysis.getId());
        intent.putExtra("KEY_ANALYSIS_NAME", analysis.getRusName());
        // The launch source is passed as the enum constant's name string, DIRECT_FROM_LIST, not as
        // the enum value.
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_analyses_sections, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search and info items are handled here; any other id falls through to the
        // superclass and its return value.
        switch (item.getItemId()) {
            case R.id.menu_item_search: {
                presenter.onSearchClick();
                return true;
            }
            case R.id.menu_item_info: {
                startActivity(new Intent(getContext(), CitilabInfoActivity.class));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
