/*
 * Shows the recommended analyses passed in at creation and opens AnalysisFlowActivity for the
 * tapped one. newInstance stores the list in the arguments bundle. createPresenter reads it back
 * for AnalysisSelectedPresenter together with a TitledItemMapper, and the presenter returns rows
 * through showItems. A tap goes through onAnalysisClicked to the presenter, which calls
 * openAnalysisDetails with the chosen row.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.PresenterFragment;
import app.views.AnalysisListView;
import app.core.AnalyticsHelper;

import base.BaseHolderAdapter;

import java.util.ArrayList;
import java.util.List;

import presenters.AnalysisSelectedPresenter;
import mappers.TitledItemMapper;
import items.ListItem2;
import ui.adapters.TitleArrowAdapter;

import ru.torlenia.R;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.ui.activity.AnalysisFlowActivity;

public class RecommendedAnalysesFragment extends PresenterFragment implements AnalysisListView {

    public final static int LAYOUT = R.layout.layout_analysis_secondary_info_recommended_analyses;
    public final static int RECYCLER_VIEW_ID = R.id.rv_recommended_analyses;

    public static final String KEY_RECOMMENDED_ANALYSES = "KEY_RECOMMENDED_ANALYSES";

    /**
     * Assigned from outside the fragment; onAnalysisClicked calls it without a null check.
     */
    public AnalysisSelectedPresenter presenter;

    private RecyclerView recyclerView;
    private TitleArrowAdapter<Analysis> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Reads back the list stored by newInstance; if no arguments were set, getArguments() is null
     * and this throws.
     */
    private List<Analysis> getRecommendedAnalyses() {
        return getArguments().getParcelableArrayList(KEY_RECOMMENDED_ANALYSES);
    }

    private void setupRecyclerView() {
        recyclerView = findView(RECYCLER_VIEW_ID);
        adapter = new TitleArrowAdapter<>(this::onAnalysisClicked);
        BaseHolderAdapter.setup(recyclerView, adapter);
    }

    private void onAnalysisClicked(ListItem2<Analysis> device, int position) {
        presenter.onItemClick(device);
    }

    public static RecommendedAnalysesFragment newInstance(List<Analysis> recommendedAnalyses) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // a ClassCastException here. Analysis must be Parcelable for the bundle to hold it.
        args.putParcelableArrayList(KEY_RECOMMENDED_ANALYSES, (ArrayList<? extends Parcelable>) recommendedAnalyses);
        RecommendedAnalysesFragment fragment = new RecommendedAnalysesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AnalysisSelectedPresenter createPresenter() {
        return new AnalysisSelectedPresenter(
                getRecommendedAnalyses(),
                new TitledItemMapper<Analysis>()
        );
    }

    @Override
    public void showItems(List<ListItem2<Analysis>> items) {
        adapter.setItems(items);
    }

    @Override
    public void openAnalysisDetails(ListItem2<Analysis> analysis) {
        Intent intent = new Intent(getContext(), AnalysisFlowActivity.class);
        // Unlike openAnalysisScreen in AnalysesFragment, this receives the wrapped row and unwraps
        // it with getItem() for the id and display name. FromType.RECOMMENDED records this entry
        // path.
        intent.putExtra("KEY_ANALYSIS_ID", analysis.getItem().getId());
        intent.putExtra("KEY_ANALYSIS_NAME", analysis.getItem().getRusName());
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.RECOMMENDED.name());
        startActivity(intent);
    }
}
