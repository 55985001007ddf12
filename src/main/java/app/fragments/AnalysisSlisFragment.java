/*
 * Lists AnalysisSlis entries handed in at creation and can redraw single rows when the presenter
 * asks. newInstance stores the list in the arguments bundle. createPresenter reads it back and
 * gives it, with an AnalysisSlisMapper, to AnalysisSlisPresenter, which returns AnalysisSlisItem
 * rows through showItems. itemListener sends each row tap to the presenter together with its
 * position, and the presenter can answer with updateItem(position).
 */
package app.fragments;

import app.core.ResourceHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PresenterFragment;
import app.views.ItemsView;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;
import analysisitems.AnalysisSlisItem;
import presenters.AnalysisSlisPresenter;
import mappers.AnalysisSlisMapper;
import ui.adapters.AnalysisSlisAdapter;

import ru.torlenia.R;
import ru.torlenia.models.analyses.AnalysisSlis;

public class AnalysisSlisFragment extends PresenterFragment implements ItemsView {

    public final static int LAYOUT = R.layout.layout_analysis_secondary_info_slis;
    public final static int RECYCLER_VIEW_ID = R.id.rv_analysis_slis;

    public static final String KEY_ANALYSIS_SLIS = "KEY_ANALYSIS_SLIS";

    public AnalysisSlisPresenter presenter;

    private RecyclerView recyclerView;
    private AnalysisSlisAdapter adapter;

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
     * Built as a field initializer, so it already exists when setupRecyclerView passes it to the
     * adapter; it reads presenter only at tap time, after binding.
     */
    private ItemClickListener<AnalysisSlisItem> itemListener = new ItemClickListener<AnalysisSlisItem>() {
        @Override
        public void onItemClick(AnalysisSlisItem item, int position) {
            presenter.onItemClick(item, position);
        }
    };

    /**
     * Returns the list stored by newInstance; without arguments getArguments() is null and this
     * throws.
     */
    private List<AnalysisSlis> getAnalysisSlis() {
        return getArguments().getParcelableArrayList(KEY_ANALYSIS_SLIS);
    }

    private void setupRecyclerView() {
        recyclerView = findView(RECYCLER_VIEW_ID);
        adapter = new AnalysisSlisAdapter(new ResourceHelper(getContext()), itemListener);
        // Wires a vertical LinearLayoutManager and the adapter directly, instead of calling
        // BaseHolderAdapter.setup as the other list screens do.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static AnalysisSlisFragment newInstance(ArrayList<AnalysisSlis> slis) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_ANALYSIS_SLIS, slis);
        AnalysisSlisFragment fragment = new AnalysisSlisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AnalysisSlisPresenter createPresenter() {
        return new AnalysisSlisPresenter(
                getAnalysisSlis(),
                new AnalysisSlisMapper()
        );
    }

    @Override
    public void showItems(List<AnalysisSlisItem> items) {
        adapter.setItems(items);
    }

    /**
     * Only the row at this index is rebound, for example updateItem(2) redraws the third row, from
     * whatever the adapter's list holds now. The change therefore has to be made to the item
     * object already in that list.
     */
    @Override
    public void updateItem(int position) {
        adapter.notifyItemChanged(position);
    }

}
