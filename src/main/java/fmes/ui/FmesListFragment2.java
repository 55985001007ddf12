/*
 * Shows a browsable list of FMES categories from FmesRepository: either the root categories, or
 * the children of a parent category passed in the arguments, under a text header. A search query
 * swaps in a separate adapter of matches by ICD code or title, and onSearch puts the browsing
 * adapter back. Tapping a row pushes a deeper fragment through FmesActivity and highlights the row
 * via selectItem. The activity title at tap time is kept and restored when this fragment is shown
 * again, and the selected position survives recreation through the saved-state bundle.
 */
package fmes.ui;

import ui.adapters.FmesListAdapter;

import app.core.AnalyticsHelper;
import app.core.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;
import app.pelleren.FmesRepository;
import ui.base.SearchFragment;

public class FmesListFragment2 extends SearchFragment {

    /**
     * The row view currently drawn with the highlight background, so the next selection or
     * clearSelection can reset it.
     */
    private View selectedView;
    /**
     * Adapter index of the selected row, header excluded; -1 means nothing is selected, the same
     * value as INVALID_POSITION.
     */
    private int selectedPosition = -1;
    /**
     * The browsing adapter; search results get their own adapter, and this one is kept so it can
     * be reinstalled.
     */
    private FmesListAdapter adapter;
    /**
     * Activity title captured at the last item click, restored by onHiddenChanged.
     */
    private String savedTitle;
    // 0 - root list, 1 - contents of parentCategory
    private int mode;
    /**
     * Null for the root list.
     */
    private FmesCategory parentCategory;

    /**
     * Stores the position in both the adapter and this fragment, moves the highlight background
     * from the previous row view to v, then notifies so that bound rows redraw with the new
     * selection.
     */
    private void selectItem(View v, int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;

        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        }

        AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
        selectedView = v;

        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // Mode 1 dereferences parentCategory, which onActivityCreated sets before calling here.
        List<FmesCategory> categories = mode == 0
                ? FmesRepository.getInstance(getContext()).getRootCategories()
                : FmesRepository.getInstance(getContext()).getCategories(parentCategory.id);

        adapter = new FmesListAdapter<>(getContext(), categories);
        // Re-applies a position restored from saved state to the fresh adapter.
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    private void addCategoryHeader() {
        TextView header = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.fmes_list_header, null);
        header.setText(parentCategory.title);

        // Passing false makes the header not selectable, so taps on it are not treated as item
        // clicks.
        getListView().addHeaderView(header, null, false);
        getListView().setPadding(0, 0, 0, 0);
    }

    public static FmesListFragment2 newRootInstance() {
        // A null parent stores null under "parent_category", which onActivityCreated reads as mode
        // 0.
        return newInstance(null);
    }

    public static FmesListFragment2 newInstance(FmesCategory parentCategory) {
        Bundle args = new Bundle();
        args.putParcelable("parent_category", parentCategory);
        FmesListFragment2 fragment = new FmesListFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onSearch() {
        // Puts the browsing adapter back in place of any search-results adapter.
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        List<Object> items = new ArrayList<>();
        // Any digit anywhere in the query routes it to the ICD search, otherwise to the title
        // search; e.g. "J45" goes to searchByIcd and "asthma" to searchByTitle.
        if (query.matches(".*\\d.*")) {
            items.addAll(FmesRepository.getInstance(getContext()).searchByIcd(query));
        } else {
            items.addAll(FmesRepository.getInstance(getContext()).searchByTitle(query));
        }

        return items;
    }

    @Override
    protected void deliverResult(Object result) {
        // Results get a fresh adapter, so the browsing adapter and its selection stay untouched.
        setListAdapter(new FmesListAdapter<>(getContext(), (List) result));
    }

    public void clearSelection() {
        // Before setupAdapter has run there is nothing to clear.
        if (adapter != null) {
            selectedPosition = ListView.INVALID_POSITION;
            adapter.setSelectedPosition(AdapterView.INVALID_POSITION);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        parentCategory = getArguments().getParcelable("parent_category");
        // Mode depends only on whether a parent category was passed, and the options menu is
        // offered only at the root.
        mode = parentCategory == null ? 0 : 1;
        setHasOptionsMenu(mode == 0);

        if (savedInstanceState != null)
            selectedPosition = savedInstanceState.getInt("SelectedPosition", AdapterView.INVALID_POSITION);

        // The header is added before setupAdapter sets the adapter, because older ListView
        // versions reject header views added after an adapter is set.
        if (mode == 1) addCategoryHeader();
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained across configuration changes, fields such as adapter
        // and savedTitle keep their values; selectedPosition is also written to the bundle for
        // full recreation.
        setRetainInstance(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Converts the ListView position to an adapter index; in mode 1 with one header, tapping
        // the first category gives 1, which becomes 0.
        position -= l.getHeaderViewsCount();
        restoreQueryPending = true;

        // Reads from whichever adapter is installed, so during a search this is a search result.
        Object selectedObject = getListAdapter().getItem(position);
        String headerTitle = "";
        Fragment detailsFragment = null;

        // Captured before the new fragment is pushed and the title is updated.
        savedTitle = getActivity().getTitle().toString();

        if (mode == 0) {
            // In root mode a standard opens FmesListFragment and is tracked as opened from search;
            // anything else is cast to a category and opens a nested list of its children.
            if (selectedObject instanceof FmesStandard) {
                // Standard
                FmesStandard standard = (FmesStandard) selectedObject;
                detailsFragment = FmesListFragment.newInstance(standard);

                headerTitle = getString(R.string.handbook_fmes);
                ((FmesActivity) getActivity()).trackItemOpen(standard.id, standard.title, AnalyticsHelper.FromType.SEARCH);
            } else {
                // Category
                detailsFragment = FmesListFragment2.newInstance((FmesCategory) selectedObject);
                headerTitle = getString(R.string.handbook_fmes);
            }
        } else if (mode == 1) {
            // Category
            FmesCategory category = (FmesCategory) selectedObject;
            headerTitle = category.title;
            detailsFragment = FmesStandardsFragment.newInstance(category);

            ((FmesActivity) getActivity()).trackSectionOpen(category.id, category.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);

        }

        if (detailsFragment != null) {
            ((FmesActivity) getActivity()).pushFragment(detailsFragment, this);
            // Uses the header-adjusted index, matching what setupAdapter re-applies after
            // recreation.
            selectItem(v, position);


            // Every branch above sets a non-empty title, and it is sent only while the fragment is
            // still attached.
            if (!headerTitle.isEmpty() && getActivity() != null) {
                ((FmesActivity) getActivity()).updateTitle(detailsFragment, headerTitle);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the title recorded at the last click when this fragment comes back into
            // view.
            getActivity().setTitle(savedTitle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated to restore the selection after recreation.
        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.common_search);
    }

}
