/*
 * Shows the analyses of one AnalysisSection as a tappable list and opens AnalysisFlowActivity for
 * the tapped one. newInstance stores the section in the arguments bundle. setupViews reads it back
 * for the toolbar title, and createPresenter reads it to build an AnalysisSectionPresenter over an
 * AnalysisRepository and a TitledItemMapper. The presenter pushes rows in through showAnalyses.
 * After onAnalysisClicked forwards a tap, the presenter answers with openAnalysisScreen. The
 * presenter field is filled from outside by AnalysesPresenterBinder.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.PresenterFragment;
import app.views.AnalysisSectionView;
import app.core.AnalyticsHelper;
import app.database.AnalysesDb;
import items.ListItem2;
import presenters.AnalysisSectionPresenter;
import mappers.TitledItemMapper;
import base.BaseHolderAdapter;
import repositories.AnalysisRepository;
import ui.adapters.TitleArrowAdapter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import ru.torlenia.ui.activity.AnalysisFlowActivity;

public class AnalysesFragment extends PresenterFragment implements AnalysisSectionView {

    private final static String KEY_SECTION = "KEY_SECTION";

    /**
     * Public because AnalysesPresenterBinder assigns it directly; onAnalysisClicked dereferences
     * it without a null check, so a tap before binding would throw.
     */
    public AnalysisSectionPresenter presenter;

    private RecyclerView recyclerView;

    private TitleArrowAdapter<Analysis> adapter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analyses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Reads back the section stored by newInstance; for an instance created any other way
     * getArguments() is null and this throws a NullPointerException, which breaks both the toolbar
     * title and createPresenter.
     */
    private AnalysisSection getSection() {
        return getArguments().getParcelable(KEY_SECTION);
    }

    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getSection().getTitle())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        recyclerView = findView(R.id.rv_analyses);
        adapter = new TitleArrowAdapter<>(this::onAnalysisClicked);
        BaseHolderAdapter.setup(recyclerView, adapter);
    }

    /**
     * The adapter's position argument is dropped; only the wrapped row goes to the presenter,
     * which picks the Analysis out of it.
     */
    private void onAnalysisClicked(ListItem2<Analysis> analysis, int position) {
        presenter.onItemClick(analysis);
    }

    public static AnalysesFragment newInstance(AnalysisSection section) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SECTION, section);
        AnalysesFragment fragment = new AnalysesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called through AnalysesPresenterBinder.providePresenter; it needs both the arguments bundle
     * and an attached Context, because getContext() is passed to AnalysesDb.getInstance.
     */
    public AnalysisSectionPresenter createPresenter() {
        return new AnalysisSectionPresenter(
                getSection(),
                new AnalysisRepository(AnalysesDb.getInstance(getContext())),
                new TitledItemMapper<Analysis>()
        );
    }

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> analyses) {
        adapter.setItems(analyses);
    }

    @Override
    public void openAnalysisScreen(Analysis analysis) {
        Intent intent = new Intent(getContext(), AnalysisFlowActivity.class);
        // The same three extra keys are used by RecommendedAnalysesFragment, which passes
        // FromType.RECOMMENDED instead. Here the enum travels as its name string, for example
        // "DIRECT_FROM_LIST".
        intent.putExtra("KEY_ANALYSIS_ID", analysis.getId());
        intent.putExtra("KEY_ANALYSIS_NAME", analysis.getRusName());
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        startActivity(intent);
    }
}
