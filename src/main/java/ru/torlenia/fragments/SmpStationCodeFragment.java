/*
 * Browses SMP station codes as a tree. Each instance lists the children of one parent id, with 0
 * for the top level. A tap opens either a deeper list or a detail page through the host
 * SmpStationCodeActivity. Search results from computeResult replace the list adapter, and onSearch
 * puts the browsing adapter back. The selected row is tracked as a position and as a highlighted
 * view, and the title shown before a tap is restored when the fragment reappears.
 */
package ru.torlenia.fragments;

import app.core.AnalyticsHelper.FromType;
import app.core.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.activities.SmpStationCodeActivity;
import ru.torlenia.models.smp.SmpStationCodeItem;

import ui.base.SearchFragment;

public class SmpStationCodeFragment extends SearchFragment {

    /**
     * Browsing adapter for parentId's children. Search results get separate adapters, so this one
     * keeps its selection.
     */
    private SmpStationCodeAdapter adapter;
    private View selectedView;
    private String savedTitle;
    private int parentId;
    /**
     * -1 means no row is selected; the value is saved under "SelectedPosition".
     */
    private int selectedPosition = -1;

    /**
     * Resets the previous row's background before marking the new one, and records the position in
     * the adapter so rows redrawn by notifyDataSetChanged keep the highlight.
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

    /**
     * Reads parentId and selectedPosition, so it must run after onActivityCreated has set both.
     */
    private void setupAdapter() {
        adapter = new SmpStationCodeAdapter(
                getContext(),
                SmpRepository.getInstance(getContext()).getStationCodes(parentId));

        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    public static SmpStationCodeFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("parent_id", id);
        SmpStationCodeFragment fragment = new SmpStationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSearch() {
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        List<SmpStationCodeItem> records = new ArrayList<>();
        // Routing uses whole-string matches. "123" or an empty query goes to code search. "A12.3"
        // or "A1" have at most one leading non-digit followed by digits and an optional dot, so
        // they use the general search. "AB" or "fever" fall through to title search.
        if (query.matches("\\d*")) {
            records.addAll(SmpRepository.getInstance(getContext()).searchStationCodesByCode(query));
        } else if (query.matches("^\\D?\\d{0,2}\\.?\\d*")) {
            records.addAll(SmpRepository.getInstance(getContext()).searchStationCodes(query));
        } else {
            records.addAll(SmpRepository.getInstance(getContext()).searchStationCodesByTitle(query));
        }
        return records;
    }

    @Override
    protected void deliverResult(Object result) {
        // Each result set gets a fresh adapter with no selected row, and the browsing adapter is
        // left untouched.
        setListAdapter(new SmpStationCodeAdapter(getContext(), (List<SmpStationCodeItem>) result));
    }

    public void clearSelection() {
        // Does nothing until setupAdapter has created the adapter.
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
        restoreQueryPending = true;
        final SmpStationCodeItem item = (SmpStationCodeItem) getListAdapter().getItem(position);
        // Saves the title shown before navigating, which onHiddenChanged restores when this
        // fragment is shown again.
        savedTitle = getActivity().getTitle().toString();
        String pageTitle = item.icdCode.isEmpty() ? item.title : item.icdCode;

        Fragment fragment;
        // At the top level a tap opens details when a non-empty search is active or savedState is
        // set, and the child list otherwise. Deeper levels ask the repository whether the item has
        // children.
        if (parentId == 0) {
            if ((hasSearchQuery() && !getQueryText().isEmpty())
                    || savedState != null) {
                fragment = SmpStationCodeDetailFragment.newInstance(item.id);
            } else {
                fragment = SmpStationCodeFragment.newInstance(item.id);
            }
        } else {
            boolean hasChildren = SmpRepository.getInstance(getContext()).hasStationCodeChildren(item.id);
            if (hasChildren) {
                fragment = SmpStationCodeFragment.newInstance(item.id);
            } else {
                fragment = SmpStationCodeDetailFragment.newInstance(item.id);
            }
        }

        // Only detail opens are tracked, labelled as coming from search or directly from the list.
        if (fragment instanceof SmpStationCodeDetailFragment) {
            ((SmpStationCodeActivity) getActivity()).trackItemOpen(
                    item.id, item.title,
                    hasSearchQuery() ? FromType.SEARCH : FromType.DIRECT_FROM_LIST
            );
        }
        ((SmpStationCodeActivity) getActivity()).addFragmentPair(fragment, this);
        highlightItem(v, position);
        if (getActivity() != null) {
            ((SmpStationCodeActivity) getActivity()).updateTitle(fragment, pageTitle);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.parentId = getArguments().getInt("parent_id");
        // Only the top level enables the options menu.
        setHasOptionsMenu(parentId == 0);

        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("SelectedPosition", -1);
        }
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as savedTitle, parentId and the adapter across
        // activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(savedTitle);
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

    private static class SmpStationCodeAdapter extends ArrayAdapter<SmpStationCodeItem> {
        private int selectedPosition = -1;

        SmpStationCodeAdapter(Context context, List<SmpStationCodeItem> items) {
            super(context, R.layout.list_item_icd, items);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // Inflates a row and caches its two text views in the tag only when no recycled view
            // is passed in.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_icd, parent, false);
                holder = new ViewHolder();
                holder.titleView = v.findViewById(R.id.name);
                holder.descView = v.findViewById(R.id.desc);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            SmpStationCodeItem item = getItem(position);
            // An empty code hides the code view, so the row shows only the title.
            if (TextUtils.isEmpty(item.icdCode)) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(item.icdCode);
                holder.titleView.setVisibility(View.VISIBLE);
            }
            holder.descView.setText(item.title);

            // Both branches set a background because recycled rows still carry the previous row's
            // background.
            if (selectedPosition == position) {
                AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
            } else {
                AppUtils.setBackgroundRes(v, R.drawable.bg_surface_handbook_ripple);
            }
            return v;
        }

        private static class ViewHolder {
            TextView titleView;
            TextView descView;
        }
    }

}
