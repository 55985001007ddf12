/*
 * Lists every standard diet from StandardDietDao and lets the user search them by indication. A
 * search swaps in a result adapter, and onSearch puts back the full-list adapter. Clicking a row
 * pushes a DietPagerFragment through DietMinzdravActivity, updates the title and tracks the open.
 * The selected row is marked by its position in the full list. That position survives
 * configuration changes through the retained instance and restores through the saved state.
 */
package app.diet;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.database.StandardDietDao;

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
import ru.torlenia.activities.DietMinzdravActivity;
import ru.torlenia.models.DietMinzdravItem;
import ui.base.SearchFragment;

public class StandardDietListFragment extends SearchFragment {

    /**
     * -1 means no selection. It always holds an index into the full-list adapter, never into a
     * search result.
     */
    private int selectedPosition = -1;
    private DietListAdapter adapter;
    /**
     * The last highlighted row view, kept so its background can be reset when the selection moves
     * or is cleared.
     */
    private View selectedView;

    /**
     * Resets the old row's background and paints the new one at once. notifyDataSetChanged then
     * makes getView reapply backgrounds from selectedPosition, because row views are recycled.
     */
    private void highlightItem(View view, int position) {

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
        StandardDietDao dao = StandardDietDao.getInstance(getContext());
        List<DietMinzdravItem> items = dao.getAll();
        adapter = new DietListAdapter(getContext(), items);
        // Passes a selection restored in onActivityCreated on to the new adapter.
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    /**
     * Maps a search-result item to its full-list index by matching ids. For example, a result at
     * position 0 whose id matches full-list row 5 returns 5. If no id matches, it returns -1, and
     * then no row is highlighted.
     */
    private int findFullListPosition(DietMinzdravItem item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).id == item.id) {
                return i;
            }
        }
        return -1;
    }

    public static StandardDietListFragment newInstance() {
        return new StandardDietListFragment();
    }

    @Override
    protected void onSearch() {
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        final StandardDietDao dao = StandardDietDao.getInstance(getContext());
        List<DietMinzdravItem> items = dao.searchByIndication(query);
        // The result adapter keeps the default selection of -1, so search results show no
        // highlight.
        return new DietListAdapter(getContext(), items);
    }

    @Override
    protected void deliverResult(Object result) {
        setListAdapter((ListAdapter) result);
    }

    /**
     * This does nothing until setupAdapter has created the adapter in onActivityCreated.
     */
    public void clearSelection() {

        if (adapter != null) {
            selectedPosition = -1;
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

        // The item is read from the adapter the list currently shows, which may be a search-result
        // adapter.
        final DietMinzdravItem item = (DietMinzdravItem) l.getAdapter().getItem(position);

        DietPagerFragment fragment = DietPagerFragment.newInstance(item);
        String title = item.title;

        ((DietMinzdravActivity) getActivity()).pushFragments(fragment, this);

        // The click position is only a full-list index when the full adapter is shown. Otherwise
        // it is mapped back by id.
        highlightItem(v, l.getAdapter() == adapter ? position : findFullListPosition(item));

        if (getActivity() != null) {
            ((DietMinzdravActivity) getActivity()).updateTitle(fragment, title);
            ((DietMinzdravActivity) getActivity()).trackItemOpen(item.id, item.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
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
            // The saved selection is read before setupAdapter, which hands it to the adapter.
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }

        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the fields across configuration changes, and
        // onSaveInstanceState covers recreation from saved state.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("SelectedPosition", selectedPosition);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.common_search_by_names);
    }

    private static class DietListAdapter extends ArrayAdapter<DietMinzdravItem> {

        private int selectedPosition = -1;

        DietListAdapter(Context context, List<DietMinzdravItem> items) {
            super(context, R.layout.list_item_name_desc, items);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            DietItemHolder holder;
            View v = convertView;

            // The holder is stored in the view's tag, so recycled rows skip findViewById.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_name_desc, parent, false);
                holder = new DietItemHolder();
                holder.nameView = v.findViewById(R.id.name);
                v.setTag(holder);
            } else {
                holder = (DietItemHolder) v.getTag();
            }

            DietMinzdravItem item = getItem(position);
            holder.nameView.setText(item.title);

            // Both branches set a background because a recycled row may still carry the selected
            // background of another position.
            if (selectedPosition == position) {
                AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
            } else {
                AppUtils.setBackgroundRes(v, R.drawable.bg_surface_handbook_ripple);
            }

            return v;
        }

        private static class DietItemHolder {
            TextView nameView;
        }
    }
}
