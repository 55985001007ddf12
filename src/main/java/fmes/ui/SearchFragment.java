/*
 * Browses the category tree and searches standards. With no parent category it runs in mode 0,
 * listing the root categories and offering an options menu. Given a parent it runs in mode 1,
 * listing that category's children under a header. Search text goes through fetchData to the
 * repository, and showData puts the results in a new adapter. A click builds the next fragment
 * according to the mode, asks FmesActivity to swap it in, highlights the row and sets the title.
 * The title from before the click is restored when this fragment is shown again.
 */
package fmes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import ui.adapters.FmesListAdapter;

import app.core.AppUtils;
import app.core.AnalyticsHelper;
import app.ui.dialog.BaseSearchFragment;

public class SearchFragment extends BaseSearchFragment {

    /**
     * 0 for the root list, 1 for the children of parentCategory. Set in onActivityCreated from
     * whether a parent was passed.
     */
    private int mode;

    private FmesCategory parentCategory;
    private FmesListAdapter adapter;

    /**
     * -1 means no row is selected. The value is saved and restored through the instance state.
     */
    private int selectedPosition = -1;
    private View selectedView;

    /**
     * A null parent category is what puts the new fragment into root mode.
     */
    public static SearchFragment newRootInstance() {
        return newInstance(null);
    }

    public static SearchFragment newInstance(FmesCategory fmesCategory) {
        Bundle args = new Bundle();
        args.putParcelable("parent_category", fmesCategory);
        SearchFragment f = new SearchFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void loadData() {
        // Shows the category list built in loadAdapter again.
        setListAdapter(adapter);
    }

    @Override
    protected Object fetchData(String filter) {
        List<Object> items = new ArrayList<>();
        // Queries containing a digit are looked up by code
        if (filter.matches(".*\\d.*")) {
            items.addAll(FmesRepository.getInstance(getContext()).searchByIcd(filter));
        } else items.addAll(FmesRepository.getInstance(getContext()).searchByTitle(filter));
        return items;
    }

    @Override
    protected void showData(Object items) {
        // Results get their own adapter. The adapter field keeps pointing at the category list.
        setListAdapter(new FmesListAdapter<>(getContext(), (List<Object>) items));
    }

    private String savedTitle;

    public void clearSelection() {
        if (adapter != null) {
            selectedPosition = -1;
            adapter.setSelectedPosition(selectedPosition);
            if (selectedView != null) AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        super.onListItemClick(listView, itemView, position, id);
        // Header views count in ListView positions, so the header's count is subtracted before
        // reading the adapter.
        position = position - listView.getHeaderViewsCount();
        restoringState = true;
        Fragment f = null;
        String title = "";
        Object item = getListAdapter().getItem(position);
        // The activity title from before navigating is kept so onHiddenChanged can restore it.
        savedTitle = getActivity().getTitle().toString();
        if (mode == 0) {
            // At the root a row is either a standard, which opens its standards list directly, or
            // a category, which opens a child SearchFragment in mode 1.
            if (item instanceof FmesStandard) {
                FmesStandard fmesStandard = (FmesStandard) item;
                f = FmesListFragment.newInstance(fmesStandard);
                ((FmesActivity) getActivity()).trackFavoriteItemOpen(fmesStandard.id, fmesStandard.title, AnalyticsHelper.FromType.SEARCH);
            } else {
                f = newInstance((FmesCategory) item);
            }
            title = getString(R.string.handbook_fmes);
        } else if (mode == 1) {
            // In mode 1 every row is treated as an FmesCategory and opens a CategoryFragment
            // listing that category's standards.
            FmesCategory category = (FmesCategory) item;
            title = category.title;
            f = CategoryFragment.newInstance(category);
            ((FmesActivity) getActivity()).trackFavoriteSectionOpen(category.id, category.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }

        if (f != null) {
            ((FmesActivity) getActivity()).replaceFragment(f, this);

            selectItem(itemView, position);

            // An empty title leaves the activity title unchanged, and the update also needs the
            // fragment to still be attached.
            if (!title.isEmpty() && getActivity() != null) {
                ((FmesActivity) getActivity()).updateTitle(f, title);
            }
        }

    }

    /**
     * Same highlight move as in CategoryFragment. The old row gets its default background back,
     * the clicked row becomes selectedView, and the adapter redraws with the new position.
     */
    private void selectItem(View itemView, int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        if (selectedView != null) AppUtils.setBackgroundRes(selectedView,R.drawable.bg_surface_handbook_ripple);
        AppUtils.setBackgroundRes(itemView,R.drawable.bg_surface_2_ripple);
        selectedView = itemView;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getSearchLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentCategory = getArguments().getParcelable("parent_category");
        if (parentCategory == null) {
            mode = 0;
        } else {
            mode = 1;
        }
        // Only the root list adds menu items.
        setHasOptionsMenu(mode == 0);
        if (savedInstanceState != null) {
            // Restored before loadAdapter, so the new adapter starts with the saved highlight.
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }
        // The header goes in before loadAdapter sets the adapter, which older ListView versions
        // require.
        if (mode == 1) addHeader();
        loadAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so fields such as mode, adapter and
        // savedTitle survive a rotation.
        setRetainInstance(true);
    }

    private void loadAdapter() {
        List items;
        if (mode == 0) {
            // Root mode loads the top-level categories; mode 1 loads the children of
            // parentCategory by its id.
            items = FmesRepository.getInstance(getContext()).getRootCategories();
        } else items = FmesRepository.getInstance(getContext()).getCategories(parentCategory.id);
        adapter = new FmesListAdapter<>(getContext(), items);
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    private void addHeader() {
        TextView header = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.fmes_list_header, null);
        header.setText(parentCategory.title);
        getListView().addHeaderView(header, null, false);
        getListView().setPadding(0,0,0,0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it restores the title captured at the last
        // click. Before any click savedTitle is still null.
        if (!hidden) {
            getActivity().setTitle(savedTitle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onActivityCreated reads back.
        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.common_search);
    }
}
