/*
 * Browses the ICD tree at the top level or under one node, with search. parentId 0 selects root
 * mode, which lists the root nodes and turns on the options menu; any other parentId selects child
 * mode, which lists that node's children. computeResult and deliverResult swap in an adapter of
 * search results, and onSearch puts the browsing adapter back. onListItemClick opens a nested
 * list, a category or an item page, and the highlighted row survives recreation through the
 * retained instance and the saved bundle.
 */
package icd;

import ui.adapters.IcdAdapter;

import app.core.AnalyticsHelper;
import app.core.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.database.IcdDatabase;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.models.icd.IcdItem;

import ui.base.SearchFragment;

public class IcdListFragment extends SearchFragment {

    private static final String SAVE_SELECTED_POSITION = "ICDListFragment.SaveBundle.SelectedPos";
    private int listMode;
    private int deviceType;
    private int parentId;
    private IcdAdapter adapter;
    /**
     * Position of the highlighted row, or -1 for none. highlightItem and clearSelection write it,
     * and onSaveInstanceState saves it.
     */
    private int selectedPos = -1;
    private View selectedView;
    private String title;

    private void highlightItem(View position, int itemPosition) {
        adapter.setSelectedPosition(itemPosition);
        selectedPos = itemPosition;
        if (selectedView != null)
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        selectedView = position;
        AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_2_ripple);
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // Root mode passes true to the adapter and child mode passes false; onActivityCreated sets
        // listMode before this runs.
        if (listMode == 0)
            adapter = new IcdAdapter(getContext(), IcdDatabase.getInstance(getContext()).getRoots(), true);
        else if (listMode == 1)
            adapter = new IcdAdapter(getContext(), IcdDatabase.getInstance(getContext()).getChildren(parentId), false);
        adapter.setSelectedPosition(selectedPos);
        setListAdapter(adapter);
    }

    public static IcdListFragment newInstance(int deviceType) {
        return newInstanceWithParent(deviceType, 0);
    }

    public static IcdListFragment newInstanceWithParent(int deviceType, int parentId) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType);
        args.putInt("parent_id", parentId);

        IcdListFragment fragment = new IcdListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.fragment_icd_list_search_hint);
    }

    @Override
    protected void onSearch() {
        // Puts back the browsing adapter from setupAdapter in place of any adapter of search
        // results.
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        List<IcdItem> resultList = new ArrayList<>();

        // a query containing a digit is treated as an ICD code
        String icdPattern = ".*\\d.*";
        // Example: "J45" contains a digit, so findByCode looks it up, while "asthma" has no digit
        // and goes to findByName.
        if (query.matches(icdPattern)) {
            resultList.addAll(IcdDatabase.getInstance(getContext()).findByCode(query));
        } else {
            resultList.addAll(IcdDatabase.getInstance(getContext()).findByName(query));
        }

        return resultList;
    }

    @Override
    protected void deliverResult(Object result) {
        setListAdapter(new IcdAdapter(getActivity(), (List<IcdItem>) result, false));
    }

    public void clearSelection() {
        if (adapter != null) {
            selectedPos = -1;
            adapter.setSelectedPosition(selectedPos);
            if (selectedView != null)
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        restoreQueryPending = true;
        IcdItem selectedItem = (IcdItem) getListAdapter().getItem(position);

        // The activity title is taken before replaceTopFragment and updateTitle run, so
        // onHiddenChanged can restore it when this list is shown again.
        title = getActivity().getTitle().toString();
        Fragment newFragment = null;
        String subtitle = "";
        if (listMode == 0) {
            // In root mode with a non-empty query or with saved state, the list can hold results
            // from any depth. A code containing "." such as "J45.0" opens its item page directly,
            // and any other code opens a category if the node has children. Without a search, a
            // root tap opens a nested list of that node in child mode, with the node's code as the
            // subtitle.
            if ((hasSearchQuery() && !getQueryText().isEmpty()) || savedState != null) {
                if (selectedItem.code.contains(".")) {
                    newFragment = IcdItemFragment.newInstance(selectedItem.id);
                } else {
                    if (IcdDatabase.getInstance(getContext()).hasChildren(selectedItem.id)) {
                        newFragment = IcdCategoryFragment.newInstance(deviceType, selectedItem.id);
                    } else {
                        newFragment = IcdItemFragment.newInstance(selectedItem.id);
                    }
                }
            } else {
                newFragment = IcdListFragment.newInstanceWithParent(deviceType, selectedItem.id);
                subtitle = selectedItem.code;
            }
        } else if (listMode == 1) {
            // In child mode a node with children opens a category and passes its code as the
            // subtitle; a leaf opens its item page with no subtitle.
            if (IcdDatabase.getInstance(getContext()).hasChildren(selectedItem.id)) {
                newFragment = IcdCategoryFragment.newInstance(deviceType, selectedItem.id);
                subtitle = selectedItem.code;
            } else {
                newFragment = IcdItemFragment.newInstance(selectedItem.id);
            }
        }

        // Only item pages are logged, and each open is tagged as a search or a direct list open
        // depending on whether a search query is present.
        if (newFragment instanceof IcdItemFragment)
            ((ICDActivity) getActivity()).logItemOpen(
                    selectedItem.id,
                    selectedItem.name,
                    hasSearchQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST
            );
        ((ICDActivity) getActivity()).replaceTopFragment(newFragment, this);
        highlightItem(v, position);
        ICDActivity activity = (ICDActivity) getActivity();
        // The subtitle is sent only when one was set, the activity is still running and this
        // fragment is still added after the replacement.
        if (!subtitle.isEmpty()
                && activity != null
                && !activity.isFinishing()
                && this.isAdded()) {
            activity.updateTitle(newFragment, subtitle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // listMode is set here, before super.onActivityCreated and setupAdapter run.
        parentId = getArguments().getInt("parent_id");
        if (parentId == 0) {
            listMode = 0;
        } else {
            listMode = 1;
        }
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null)
            selectedPos = savedInstanceState.getInt(SAVE_SELECTED_POSITION, -1);
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getArguments().getInt("device_type");
        // Keeps this instance and its fields across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // deviceType 0 uses the base layout. Other values inflate the card layout and store its
        // header in the inherited headerView field.
        if (deviceType == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            View v = inflater.inflate(R.layout.fragment_card_with_list, container, false);
            headerView = v.findViewById(R.id.headerLayout);
            return v;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            getActivity().setTitle(title);
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // The requested value is ignored: the options menu is on in root mode and off in child
        // mode.
        super.setHasOptionsMenu(listMode == 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SAVE_SELECTED_POSITION, selectedPos);
    }

}
