/*
 * Shows the sections of one analysis as a list of titled rows, and when a row is tapped it opens a
 * pager screen for that analysis. newInstance stores the analysis id in the arguments.
 * createPresenter reads the id back and builds the presenter with a repository over the local
 * analyses database and a section builder. The list and adapter are created in onViewCreated.
 * After that the presenter pushes rows through showItems and asks for navigation through
 * openSecondaryInfo.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapters.TitleArrowAdapter;
import app.base.PresenterFragment;
import app.database.AnalysesDb;
import items.ListItem2;
import listeners.ItemClickListener;
import presenters.AnalysisItemsPresenter;
import repositories.AnalysisRepository;
import mappers.AnalysisSectionsBuilder;
import recycler.RecyclerSetup;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.ui.activity.AnalysisSecondaryInfoPagerContainerActivity;

import app.views.AnalysisSecondaryInfoView;

public class AnalysisSecondaryInfoFragment extends PresenterFragment implements AnalysisSecondaryInfoView {

    /**
     * Public so the binder in this package can assign it. It is null until that binding has run.
     */
    public AnalysisItemsPresenter presenter;

    private RecyclerView list;
    private TitleArrowAdapter adapter;

    /**
     * Only the row position reaches the presenter; onItemClick ignores the tapped item itself.
     */
    private ItemClickListener<ListItem2<Object>> itemListener =
            (item, position) -> onItemClick(item, position);


    /**
     * Must run after the layout is inflated, because findView looks the RecyclerView up in it. A
     * showItems call before this would hit a null adapter.
     */
    private void setupList() {
        list = findView(R.id.rv_items);

        adapter = new TitleArrowAdapter<>(itemListener);

        RecyclerSetup.setup(list, adapter);
    }

    private void onItemClick(ListItem2 item, int position) {
        presenter.onItemSelected(position);
    }

    public static AnalysisSecondaryInfoFragment newInstance(int analysisId) {
        Bundle args = new Bundle();
        args.putInt("KEY_ANALYSIS_ID", analysisId);
        AnalysisSecondaryInfoFragment fragment = new AnalysisSecondaryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Depends on the arguments set by newInstance. If the key is missing, Bundle.getInt returns 0,
     * and if there are no arguments at all the call throws a NullPointerException.
     */
    public AnalysisItemsPresenter createPresenter() {
        return new AnalysisItemsPresenter(
                getArguments().getInt("KEY_ANALYSIS_ID"),
                new AnalysisRepository(AnalysesDb.getInstance(getContext())),
                new AnalysisSectionsBuilder()
        );
    }

    @Override
    public void showItems(List<ListItem2> items) {
        adapter.setItems(items);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analysis_secondary_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();
    }

    /**
     * Passes the whole analysis and the chosen position as extras, so the pager activity can open
     * on the tapped section.
     */
    @Override
    public void openSecondaryInfo(Analysis analysis, int selectedAnalysis) {
        Intent intent = new Intent(getContext(), AnalysisSecondaryInfoPagerContainerActivity.class);
        intent.putExtra("KEY_ANALYSIS", analysis);
        intent.putExtra("KEY_DEFAULT_SELECTED_POSITION", selectedAnalysis);

        startActivity(intent);
    }
}
