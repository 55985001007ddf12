/*
 * Lists analysis sections (mode 0) or the items of one section (mode 1), and opens the next screen
 * through AnalyzesActivity when an entry is clicked. A section opens a mode-1 list of its items,
 * and an item opens AnalyzesDetailFragment. The newInstance arguments drive it: onCreate reads the
 * device type, which picks the layout in onCreateView, and onActivityCreated reads the mode and
 * builds the adapter. For a search, computeResult builds an adapter of matching items and
 * deliverResult shows it, while onSearch sets the mode's own adapter again.
 */
package app.analyzes.ui;

import app.core.AnalyticsHelper;
import app.core.DeviceHelper;
import app.core.AppUtils;

import analyzes.cache.ItemCache;
import analyzes.cache.SectionCache;

import ui.adapters.SectionArrayAdapter;
import ui.base.SearchFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.analyzes.AnalyzesSection;

public class AnalyzesListFragment extends SearchFragment {
    /**
     * Holds the activity title captured at each click, and onHiddenChanged sets it again when the
     * fragment is shown.
     */
    private String title = "";

    /**
     * 0 lists sections and 1 lists the items of one section. It is read from the arguments in
     * onActivityCreated.
     */
    private int mode = 0;
    /**
     * 0 uses the base class's layout, and any other value uses the card layout in onCreateView.
     */
    private int deviceType;

    private SectionArrayAdapter adapter = null;

    /**
     * Holds the row that selectItem last highlighted, and its background is reset when another row
     * is selected or when clearSelection runs. selectedPos is -1 when no row is selected.
     */
    private View selectedView;
    private int selectedPos = -1;

    /**
     * Moves the highlight: the adapter gets the new position, the previous row gets the default
     * background back and the clicked row gets the surface-2 background.
     */
    private void selectItem(View view, int position) {
        adapter.setSelectedPosition(position);
        selectedPos = position;

        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView,R.drawable.bg_surface_handbook_ripple);
        }

        AppUtils.setBackgroundRes(view,R.drawable.bg_surface_2_ripple);

        selectedView = view;
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        String listTitle = "";

        // Mode 0 copies the cached sections into a new list for the adapter. Mode 1 takes the
        // cached items of the section named in the arguments and uses that section's name as the
        // title.
        if (mode == 0) {
            List<AnalyzesSection> sectionCollection = new ArrayList<>(SectionCache.getInstance(getActivity()).getSections());
            adapter = new SectionArrayAdapter<>(getActivity(), sectionCollection);

            listTitle = getResources().getString(R.string.title_analyzes);

        } else if (mode == 1) {
            // The section id defaults to 0 when the argument is missing.
            int sectionId = getArguments().getInt("section", 0);

            List<AnalyzesItem> itemsCollection = ItemCache.getInstance(getActivity()).getItemsBySection(sectionId);
            adapter = new SectionArrayAdapter<>(getActivity(), itemsCollection);

            listTitle = SectionCache.getInstance(getActivity()).getSectionById(sectionId).name;

        } else {
            // do nothing
        }

        // A position restored from the saved state is given to the new adapter, so the highlight
        // comes back after recreation.
        adapter.setSelectedPosition(selectedPos);
        setListAdapter(adapter);

        if (getActivity() != null) {
            ((AnalyzesActivity) getActivity()).setFragmentTitle(this, listTitle);
        }
    }

    /**
     * Hides the keyboard on every touch of the result list. It returns false so the list still
     * handles the touch itself.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        DeviceHelper.hideKeyboard(getActivity());
        return false;
    }

    /**
     * @param mode         тип раздела
     * @param sectionId    ИД раздела анализов
     * @param deviceType   тип устройства
     * @return AnalyzesListFragment
     */
    public static AnalyzesListFragment newInstance(int mode, int sectionId, int deviceType) {
        AnalyzesListFragment fragment = new AnalyzesListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate, onActivityCreated and setupAdapter.
        args.putInt("mode", mode);
        args.putInt("section", sectionId);
        args.putInt("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSearch() {
        // Puts the mode's own adapter back on the list in place of any search result adapter.
        setListAdapter(adapter);
    }

    @Override
    protected Object computeResult(String query) {
        // The query goes to the item cache in every mode, so search results are items even in mode
        // 0. Section names are loaded into the result adapter before it is returned.
        List<AnalyzesItem> itemsCollection = ItemCache.getInstance(getActivity()).searchItems(query);
        SectionArrayAdapter<AnalyzesItem> adapter = new SectionArrayAdapter<>(getActivity(), itemsCollection);
        adapter.loadSectionNames();
        return adapter;
    }

    @Override
    protected void deliverResult(Object result) {
        // The keyboard-hiding touch listener is attached each time search results are delivered.
        getListView().setOnTouchListener((v, event) -> onListTouch(v, event));
        setListAdapter((SectionArrayAdapter) result);
    }

    /**
     * Does nothing until setupAdapter has built an adapter. After that it drops both the stored
     * position and the row highlight.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPos = -1;
            adapter.setSelectedPosition(-1);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView,R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int listPosition, long id) {
        super.onListItemClick(listView, view, listPosition, id);

        restoreQueryPending = true;
        // The current title is kept so that onHiddenChanged can restore it when this list is shown
        // again.
        title = ((AnalyzesActivity)getActivity()).getTitleText();

        Fragment newFragment;

        // When a query is active the adapter comes from computeResult, so the entry is an item in
        // both cases; only mode 0 without a query holds sections. Item opens are logged as coming
        // either from search or directly from the list.
        if (hasSearchQuery() || mode == 1) {
            AnalyzesItem item = (AnalyzesItem) getListAdapter().getItem(listPosition);
            newFragment = AnalyzesDetailFragment.newInstance(item);

            AnalyticsHelper.getInstance().logAnalyzesItemOpen(item.id, item.name,
                    hasSearchQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        } else {
            AnalyzesSection section = (AnalyzesSection) getListAdapter().getItem(listPosition);
            // A section opens a new mode-1 list for that section's id and passes on the same
            // device type.
            newFragment = AnalyzesListFragment.newInstance(1, section.id, deviceType);
        }

        ((AnalyzesActivity)getActivity()).showFragment(newFragment,this);

        // The highlight moves only after the next fragment has been shown.
        selectItem(view, listPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Mode 1 lists have no options menu.
        mode = getArguments().getInt("mode", 0);
        if (mode == 1) {
            setHasOptionsMenu(false);
        }

        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            selectedPos =  savedInstanceState.getInt("AnalyzesListFragment.SaveBundle.SelectedPos", -1);
        }

        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceType = getArguments().getInt("device_type");

        // A retained instance keeps mode, adapter and title across configuration changes.
        // selectedPos is also written to the saved state for the case where the fragment is fully
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (deviceType == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);

        } else {
            View result = inflater.inflate(R.layout.fragment_card_with_list, container, false);
            // headerView is a base-class field, and here it is taken from the card layout.
            headerView = result.findViewById(R.id.headerLayout);

            return result;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the title captured in onListItemClick.
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("AnalyzesListFragment.SaveBundle.SelectedPos", selectedPos);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.analyzes_query_hint);
    }
}
