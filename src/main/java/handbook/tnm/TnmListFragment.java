/*
 * Lists TNM categories, or the items of one category, and opens a chosen entry in the hosting
 * TNMActivity. When categoryId is 0 it shows the root list of categories with a header row first;
 * any other value loads that category's items from TnmDb. Search runs through the SearchFragment
 * base: computeResult queries TnmDb, deliverResult swaps in a fresh adapter, and onSearch puts the
 * stored adapter back. The selected row is highlighted by position and view, saved across instance
 * state, and reset by clearSelection.
 */
package handbook.tnm;

import ui.adapters.TnmArrayAdapter;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.database.TnmDb;

import items.TnmListItem;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.models.tnm.TnmCategory;
import ru.torlenia.models.tnm.TnmItem;
import ru.torlenia.ui.activity.RocheInfoActivity;

import ui.base.SearchFragment;

public class TnmListFragment extends SearchFragment {

    /**
     * Both are read from the arguments in onCreate. newInstanceByDevice leaves out category_id,
     * and Bundle.getInt returns 0 for a missing key, so that fragment shows the root list.
     */
    private int deviceType, categoryId;
    private TnmArrayAdapter adapter;
    /**
     * INVALID_POSITION means no row is highlighted. The value is saved in onSaveInstanceState and
     * read back in onActivityCreated.
     */
    private int selectedPosition = ListView.INVALID_POSITION;
    private View selectedView;

    private View.OnClickListener clickListener = this::onInfoClick;

    /**
     * Moves the highlight. The previously selected view gets the handbook ripple back, the tapped
     * view gets the surface_2 ripple, and the adapter is given the position and redrawn.
     */
    private void selectItem(View view, int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);
        selectedView = view;
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        if (categoryId == 0) {
            // A raw List is used because the header TnmListItem is not a category. The copy lets
            // the header go in at index 0 without changing the list TnmDb returned.
            List values = new ArrayList<>(TnmDb.getInstance(getContext()).getCategories());
            // header row at the top of the root list
            values.add(0, new TnmListItem());
            adapter = new TnmArrayAdapter(getContext(), values, clickListener);
        } else {
            adapter = new TnmArrayAdapter(getContext(), new ArrayList<>(TnmDb.getInstance(getContext()).getItemsByCategory(categoryId)), clickListener);
        }
        // The adapter is rebuilt on every onActivityCreated, so a position restored from saved
        // state is applied again here.
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    private void onInfoClick(View view) {
        startActivity(new SingleTopIntent(getContext(), RocheInfoActivity.class));
    }

    public static TnmListFragment newInstanceByDevice(int deviceType) {
        TnmListFragment fragment = new TnmListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TnmListFragment newInstanceByCategory(int categoryId, int deviceType) {
        TnmListFragment fragment = new TnmListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putInt("device_type", deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onSearch() {
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String filter) {
        TnmDb db = TnmDb.getInstance(getActivity());
        return db.searchItems(filter);
    }

    @Override
    protected void deliverResult(Object result) {
        // Results get a new adapter, so the stored adapter keeps the unfiltered list for onSearch
        // to restore.
        setListAdapter(new TnmArrayAdapter(getContext(), CollectionUtils.wrapInList(result), clickListener));
    }

    /**
     * Does nothing until setupAdapter has run, because adapter is still null before then.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPosition = ListView.INVALID_POSITION;
            adapter.setSelectedPosition(selectedPosition);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        restoreQueryPending = true;
        Object o = getListAdapter().getItem(position);

        Fragment fragment = null;
        String fragmentTitle = null;
        // A category opens a nested list for that category, passing deviceType along. An item
        // opens its details and records the open as from search or from the list, depending on
        // hasSearchQuery.
        if (o instanceof TnmCategory) {
            TnmCategory category = (TnmCategory) o;
            fragment = TnmListFragment.newInstanceByCategory(category.id, deviceType);
            fragmentTitle = category.title;
        } else if (o instanceof TnmItem) {
            TnmItem item = (TnmItem) o;
            fragment = TnmDetailsFragment.newInstance(item);
            ((TNMActivity) getActivity()).trackItemOpen(item.id, item.title, hasSearchQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
            fragmentTitle = item.title;
        } else if (o instanceof TnmListItem) {
            return;
        }
        ((TNMActivity) getActivity()).replaceLastFragment(fragment, this);
        selectItem(v, position);
        if (getActivity() != null) {
            ((TNMActivity) getActivity()).updateTitle(fragment, fragmentTitle);
        }
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.common_search);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("TNMListSectionFragment.SaveBundle.SelectedPos", ListView.INVALID_POSITION);
        }
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getArguments().getInt("device_type");
        categoryId = getArguments().getInt("category_id");
        // Retaining the instance keeps this object, and with it adapter and selectedPosition,
        // across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // deviceType 0 uses the base search layout. Any other value inflates the card layout and
        // sets the base class's headerView from its header.
        if (deviceType == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            View view = inflater.inflate(R.layout.fragment_card_with_list, container, false);
            headerView = view.findViewById(R.id.headerLayout);
            return view;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(R.string.handbook_tnm);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TNMListSectionFragment.SaveBundle.SelectedPos", selectedPosition);
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // The requested value is ignored: only the root list, categoryId 0, shows an options menu.
        super.setHasOptionsMenu(categoryId == 0);
    }
}
