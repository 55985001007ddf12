/*
 * Shows a searchable list of period items from EstimatedPeriodDao and hands clicks to the host
 * EstPeriodsActivity, which replaces the fragment and updates the title. The parent id argument
 * sets the mode, and the mode decides whether the options menu is shown and how clicks are routed.
 * The selected position is kept in a field, saved to the state Bundle and passed to the adapter on
 * recreation. highlightSelection and clearSelection swap the row backgrounds that mark it. Search
 * runs a code lookup when the query contains a digit and a title lookup otherwise.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.models.EstPeriodItem;

import app.core.AppUtils;
import app.core.AnalyticsHelper;
import app.database.EstimatedPeriodDao;
import app.ui.dialog.BaseSearchFragment;

import ui.adapters.EstPeriodAdapter;

/**
 * Lists period items under parentId, where 0 is the top level, and routes clicks to a nested list,
 * an EstPeriodsFragment or a detail screen.
 */
public class EstPeriodListFragment extends BaseSearchFragment {

    // 0 for the top-level list, 1 for the children of a parent item
    private int periodMode;
    private EstPeriodAdapter adapter;
    private int parentId;
    /**
     * -1 means no row is selected; this value goes to the adapter and into the saved state.
     */
    private int selectedPosition = -1;
    /**
     * Last highlighted row view, kept so its background can be reset when another row is picked or
     * the selection is cleared.
     */
    private View selectedView;
    /**
     * Activity title captured at the last click and put back when this fragment is shown again.
     */
    private String title;

    /**
     * The old row gets the plain background before the new row is marked, so only one row looks
     * selected.
     */
    private void highlightSelection(View viewToHighlight, int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(viewToHighlight, R.drawable.bg_surface_2_ripple);
        selectedView = viewToHighlight;

        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        final List<EstPeriodItem> items = EstimatedPeriodDao
                .getInstance(getContext())
                .getByParentId(parentId);
        adapter = new EstPeriodAdapter(getContext(), items);
        adapter.setSelectedPosition(selectedPosition);

        setListAdapter(adapter);
    }

    public static EstPeriodListFragment newInstance(int parentId) {
        Bundle args = new Bundle();
        args.putInt("parent_id", parentId);
        EstPeriodListFragment fragment = new EstPeriodListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reattaches the adapter built in setupAdapter, replacing any search results.
     */
    @Override
    protected void loadData() {
        setListAdapter(adapter);
    }

    @Override
    protected Object fetchData(String query) {
        List<EstPeriodItem> items = new ArrayList<>();
        // Any digit anywhere selects the code search; for example "A01" goes to searchByCode and
        // "fever" goes to searchByTitle.
        if (query.matches(".*\\d.*"))
            items.addAll(EstimatedPeriodDao.getInstance(getContext()).searchByCode(query));
        else
            items.addAll(EstimatedPeriodDao.getInstance(getContext()).searchByTitle(query));
        return items;
    }

    @Override
    protected void showData(Object data) {
        setListAdapter(new EstPeriodAdapter(getContext(), (List<EstPeriodItem>) data));
    }

    /**
     * Does nothing before onActivityCreated has built the adapter.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPosition = -1;
            adapter.setSelectedPosition(-1);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        restoringState = true;

        EstPeriodItem item = (EstPeriodItem) getListAdapter().getItem(position);
        Fragment fragment = null;
        String fragmentTitle = "";
        // Captured before the replacement so onHiddenChanged can restore it when this list
        // reappears.
        title = getActivity().getTitle().toString();

        if (periodMode == 0) {
            // Reads as (active non-empty query) or (saved list state present). Such results can
            // come from any level, so routing uses the item itself. A top-level item (parentId 0)
            // opens a nested list titled by the item. Other items open EstPeriodsFragment if they
            // have children, otherwise a detail screen, and in both cases the title is left
            // unchanged.
            if (hasActiveQuery() && !getCurrentQuery().isEmpty() || savedListState != null) {
                if (item.parentId == 0) {
                    fragmentTitle = item.title;
                    fragment = EstPeriodListFragment.newInstance(item.id);
                } else if (EstimatedPeriodDao.getInstance(getContext()).hasChildren(item.id)) {
                    fragment = EstPeriodsFragment.newInstance(item.id);
                } else {
                    fragment = EstPeriodDetailFragment.newInstance(item.id);
                }
            } else {
                fragmentTitle = item.title;
                fragment = EstPeriodListFragment.newInstance(item.id);
            }
        } else if (periodMode == 1) {
            // In child mode, items with children open an EstPeriodsFragment titled by their code.
            // The others open details and keep the current title.
            if (EstimatedPeriodDao.getInstance(getContext()).hasChildren(item.id)) {
                fragment = EstPeriodsFragment.newInstance(item.id);
                fragmentTitle = item.code;
            } else {
                fragment = EstPeriodDetailFragment.newInstance(item.id);
            }
        }

        // Only detail screens are tracked, tagged by whether a search query was active.
        if (fragment instanceof EstPeriodDetailFragment) {
            ((EstPeriodsActivity)getActivity())
                    .trackItemOpen(
                            item.id,
                            item.title,
                            hasActiveQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST
                    );
        }

        ((EstPeriodsActivity) getActivity()).replaceFragment(fragment, this);
        // The clicked row is highlighted after the replacement, so the selection shows when this
        // list is visible again.
        highlightSelection(v, position);

        // An empty fragmentTitle leaves the title as it is; for example, opening a detail screen
        // from child mode never changes it.
        if (!fragmentTitle.isEmpty() && getActivity() != null) {
            ((EstPeriodsActivity) getActivity()).updateTitle(fragment, fragmentTitle);
        }
    }

    @Override
    protected int getSearchLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the arguments exist, as newInstance always sets them.
        parentId = getArguments().getInt("parent_id");
        // Example: parentId 0 gives mode 0 with the options menu shown; parentId 12 gives mode 1
        // without it.
        periodMode = parentId == 0 ? 0 : 1;
        setHasOptionsMenu(periodMode == 0);

        // The restored position is set before setupAdapter so the new adapter starts with it.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }

        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps fields such as title and selectedView across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.common_search);
    }
}
