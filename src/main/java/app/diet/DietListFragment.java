/*
 * Lists every therapeutic diet read from a DAO singleton, offers search, and highlights the row
 * whose details are open. setupAdapter installs the full-list adapter once the activity exists. A
 * search swaps in a filtered adapter built by computeResult and installed by deliverResult, and
 * onSearch puts the full adapter back. A click pushes a DietDetailsFragment into the DietActivity
 * and highlights the row. The selected index refers to the full list even when the click came from
 * a filtered one, and it is kept across configuration changes through retained instance and saved
 * state.
 */
package app.diet;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.database.TherapeuticDietDao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.DietActivity;
import ru.torlenia.models.DietItem;
import ui.base.SearchFragment;

public class DietListFragment extends SearchFragment {
    private DietListAdapter adapter;
    /**
     * The last row view given the selected background, kept so its highlight can be reset directly
     * without a rebind.
     */
    private View selectedView;
    /**
     * -1 means nothing is selected; otherwise this is a position in the full, unfiltered adapter.
     */
    private int selectedPosition = -1;

    /**
     * Updates the adapter's index for later rebinds and also paints the clicked view at once. The
     * previous view is reset before the new one is marked, so only one row stays highlighted.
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
        // Reloads the full list each time and passes in the restored selection so that row comes
        // up highlighted.
        adapter = new DietListAdapter(getContext(), TherapeuticDietDao.getInstance(getContext()).getAll());
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    private int findFullListPosition(DietItem diet) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Ids are compared as strings, so this works whatever numeric type id has. It is a
            // linear scan that returns -1 when the diet is not in the full list.
            if (String.valueOf(adapter.getItem(i).id).equals(String.valueOf(diet.id))) {
                return i;
            }
        }
        return -1;
    }

    public static DietListFragment newInstance() {
        return new DietListFragment();
    }

    @Override
    protected void onSearch() {
        // Restores the full adapter, replacing any filtered one.
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String filter) {
        // A filtered adapter starts with its selection at -1, so its rows get no highlight from
        // the adapter.
        return new DietListAdapter(getContext(), TherapeuticDietDao.getInstance(getContext()).search(filter));
    }

    @Override
    protected void deliverResult(Object result) {
        setListAdapter((ListAdapter) result);
    }

    /**
     * Does nothing before setupAdapter has run. selectedView is repainted but kept, and the next
     * selectItem resets it again.
     */
    public void clearSelection() {
        if (adapter != null) {
            this.selectedPosition = -1;
            adapter.setSelectedPosition(this.selectedPosition);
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
        // The item comes from whichever adapter the list holds now, which may be a filtered one.
        DietItem diet = (DietItem) l.getAdapter().getItem(position);
        DietDetailsFragment fragment = DietDetailsFragment.newInstance(diet);
        String title = diet.title;
        ((DietActivity) getActivity()).pushFragments(fragment, this);
        // Maps a filtered position to a full-list one. For example, if full-list item 7 is shown
        // first in a search, position 0 becomes 7.
        selectItem(v, l.getAdapter() == adapter ? position : findFullListPosition(diet));
        // The title update and the tracking run only while the fragment is attached.
        if (getActivity() != null) {
            ((DietActivity) getActivity()).updateTitle(fragment, title);
            ((DietActivity) getActivity()).trackItemOpen(diet.id, diet.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Without a saved value, the index falls back to -1, meaning no selection.
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the adapter and the selection fields across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint(){
        return getString(R.string.common_search_by_names);
    }

    private static class DietListAdapter extends ArrayAdapter<DietItem> {
        /**
         * This adapter's own copy of the selected index, read in getView.
         */
        private int selectedPosition = -1;

        DietListAdapter(Context context, List<DietItem> items) {
            super(context, R.layout.list_item_name_desc, items);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DietListViewHolder viewHolder;
            View view;
            // View holder pattern: the tag caches the name TextView so recycled rows skip
            // findViewById.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.list_item_name_desc, parent, false);
                viewHolder = new DietListViewHolder();
                viewHolder.nameView = view.findViewById(R.id.name);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (DietListViewHolder) view.getTag();
            }

            DietItem item = getItem(position);
            viewHolder.nameView.setText(item.title);

            // The background is set on every bind, so a recycled view never carries over another
            // row's highlight.
            if (selectedPosition == position) {
                AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);
            } else {
                AppUtils.setBackgroundRes(view, R.drawable.bg_surface_handbook_ripple);
            }

            return view;
        }

        private static class DietListViewHolder {
            TextView nameView;
        }
    }
}
