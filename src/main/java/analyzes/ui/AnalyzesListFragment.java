/*
 * Lists analyses on two levels: mode 0 shows the sections from SectionCache, and mode 1 shows one
 * section's items from ItemCache. A search query swaps in an adapter of matching items. Tapping a
 * section in mode 0 pushes a new mode-1 list, while tapping an item opens AnalyzesDetailsFragment
 * and logs the open. Mode is read in onActivityCreated before loadItems builds the adapter and
 * pushes the title. The selected position survives state saves and is reapplied to the new
 * adapter.
 */
package analyzes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ui.adapters.SectionArrayAdapter;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.DeviceHelper;
import app.ui.dialog.BaseSearchFragment;

import analyzes.cache.ItemCache;
import analyzes.cache.SectionCache;

import ru.torlenia.R;
import ru.torlenia.activities.AnalyzesActivity;
import ru.torlenia.models.analyzes.AnalyzesItem;
import ru.torlenia.models.analyzes.AnalyzesSection;

public class AnalyzesListFragment extends BaseSearchFragment {
    private int mode = 0;
    /**
     * Activity title captured on each click and restored by onHiddenChanged when this fragment is
     * shown again.
     */
    private String title = "";

    private SectionArrayAdapter adapter = null;
    /**
     * Position of the highlighted row, or -1 for none; written to the bundle in
     * onSaveInstanceState.
     */
    private int selectedPos = -1;
    private View selectedView;

    private int deviceType;

    /**
     * Moves the highlight: the previously selected row gets the normal background back, the tapped
     * row gets the highlighted one, and the adapter learns the new position.
     */
    private void selectItem(View v, int position) {
        adapter.setSelectedPosition(position);
        selectedPos = position;
        if (selectedView != null) {
            AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
        selectedView = v;
        adapter.notifyDataSetChanged();
    }

    private void loadItems() {
        String screenTitle;
        if (mode == 0) {
            ArrayList<AnalyzesSection> itemList =
                    new ArrayList<>(SectionCache.getInstance(getActivity()).getSections());
            adapter = new SectionArrayAdapter<>(getActivity(), itemList);
            screenTitle = getResources().getString(R.string.title_analyzes);
        } else if (mode == 1) {
            int sectionId = getArguments().getInt("section", 0);
            adapter = new SectionArrayAdapter<>(getActivity(),
                    ItemCache.getInstance(getActivity()).getItemsBySection(sectionId));
            screenTitle = SectionCache.getInstance(getActivity())
                    .getSectionById(sectionId).name;
        } else {
            screenTitle = "";
        }
        // Reapplies a position restored in onActivityCreated, so the highlight survives
        // recreation.
        adapter.setSelectedPosition(selectedPos);
        setListAdapter(adapter);

        if (getActivity() != null) {
            ((AnalyzesActivity) getActivity()).pushTitle(this, screenTitle);
        }
    }

    public static AnalyzesListFragment newInstance(int mode, int section, int deviceType) {
        AnalyzesListFragment fragment = new AnalyzesListFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("section", section);
        args.putInt("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Reinstalls the adapter built by loadItems, replacing any search-result adapter that
        // showData set.
        setListAdapter(adapter);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.analyzes_query_hint);
    }

    @Override
    protected Object fetchData(String query) {
        // Builds a fresh adapter over ItemCache's matches for the query, so the mode's own adapter
        // stays intact for loadData to restore; showData casts the returned Object back.
        SectionArrayAdapter adapter = (SectionArrayAdapter) new SectionArrayAdapter<>(getActivity(),
                ItemCache.getInstance(getActivity()).searchItems(query));
        adapter.loadSectionNames();
        return adapter;
    }

    @Override
    protected void showData(Object data) {
        // hideKeyboard returns false, so the touch still reaches the list for scrolling and
        // clicks.
        getListView().setOnTouchListener((v, event) -> hideKeyboard(v, event));

        setListAdapter((SectionArrayAdapter) data);
    }

    private boolean hideKeyboard(View v, MotionEvent event) {
        DeviceHelper.hideKeyboard(getActivity());
        return false;
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);

        restoringState = true;

        Fragment fragment;
        title = ((AnalyzesActivity) getActivity()).getTitleText();

        // Without a query, mode-0 rows are sections, so the click drills into that section; with a
        // query or in mode 1, the rows are AnalyzesItem objects.
        if (!hasActiveQuery() && mode != 1) {
            fragment = AnalyzesListFragment.newInstance(1,
                    ((AnalyzesSection) getListAdapter().getItem(position)).id, deviceType);
        } else {
            AnalyzesItem item = (AnalyzesItem) getListAdapter().getItem(position);
            fragment = AnalyzesDetailsFragment.newInstance(item);
            // The source passed to analytics distinguishes a search hit from a plain list tap.
            AnalyticsHelper.getInstance().logAnalyzesItemOpen(item.id, item.name,
                    hasActiveQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }
        ((AnalyzesActivity) getActivity()).pushFragment(fragment, this);
        selectItem(v, position);
    }

    /**
     * Removes the highlight; does nothing before loadItems has created the adapter.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPos = -1;
            adapter.setSelectedPosition(selectedPos);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mode = getArguments().getInt("mode", 0);

        if (mode == 1) {
            // A mode-1 list contributes no options menu.
            setHasOptionsMenu(false);
        }

        if (savedInstanceState != null) {
            selectedPos = savedInstanceState.getInt("AnalyzesListFragment.SaveBundle.SelectedPos", -1);
        }
        loadItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getArguments().getInt("device_type");
        // Retaining the instance keeps mode, title, selection and the adapter across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Device type 0 uses the base class's view; any other value uses the card layout, whose
        // header is stored in the inherited headerLayout field.
        if (deviceType == 0)
            return super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_card_with_list, container, false);
        headerLayout = view.findViewById(R.id.headerLayout);
        return view;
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
        outState.putInt("AnalyzesListFragment.SaveBundle.SelectedPos", selectedPos);
    }
}
