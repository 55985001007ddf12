/*
 * Lists MES data in one of five modes set by the "mode" argument: 0 categories, 1 items of a
 * category, 2 ICD entries of a standard, 3 procedure titles, and 4 cure titles. Modes 1 to 4 load
 * by the "deseaseGroupId" argument. Search results from SearchFragment replace the list with a new
 * adapter of matching items, and onSearch puts the mode's adapter back. A tap on a search result
 * or in mode 1 opens a MesDetailFragment, in mode 0 opens a mode 1 list, and in mode 2 starts
 * ICDActivity. When a fragment is pushed, the tapped row is highlighted and its position kept
 * across recreation.
 */
package mes.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsHelper;
import app.core.AppUtils;

import baseadapter.SelectableAdapter;

import database.mes.CategoryRepository;
import database.mes.CureTitleRepository;
import database.mes.MesIcdRepository;
import database.mes.MesItemRepository;
import database.mes.ProcedureTitleRepository;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.activities.MESActivity;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.mes.Category;
import ru.torlenia.models.mes.MESItem;
import ru.torlenia.models.mes.MesIcdItem;

import ui.adapters.MesCureAdapter;
import ui.adapters.ProcedureAdapter;
import ui.base.SearchFragment;

@SuppressWarnings("unchecked")
public class MesListFragment extends SearchFragment {
    /**
     * The row view last highlighted. highlightItem resets its background when another row is
     * chosen, and clearSelection resets it when the selection is cleared.
     */
    private View selectedView;

    private String title;
    private int deviceType;
    private ArrayAdapter adapter = null;
    private int mode;
    /**
     * Saved in onSaveInstanceState, restored in onActivityCreated, and reapplied by initAdapter.
     */
    private int selectedPosition = ListView.INVALID_POSITION;

    /**
     * Does nothing unless the list's adapter is a SelectableAdapter. The previous row gets its
     * plain background back before the new row receives the highlighted one.
     */
    private void highlightItem(View view, int position) {
        if (adapter instanceof SelectableAdapter) {
            ((SelectableAdapter) adapter).setSelectedPosition(position);
            selectedPosition = position;
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);

            selectedView = view;

            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        getListView().setDividerHeight(0);
        getListView().setDivider(null);

        // Modes 2 to 4 read the standard id from the same "deseaseGroupId" key that mode 1 uses
        // for the category id. Any mode outside 0 to 4 leaves adapter null.
        if (mode == 0) {
            adapter = new SelectableAdapter<>(getActivity(), CategoryRepository.getInstance(getActivity()).loadCategories());
        } else if (mode == 1) {
            int deseaseGroupId = getArguments().getInt("deseaseGroupId", 0);
            adapter = new SelectableAdapter<>(getActivity(), MesItemRepository.getInstance(getActivity()).findByCategory(deseaseGroupId));
        } else if (mode == 2) {
            int deseaseStandardId = getArguments().getInt("deseaseGroupId", 0);
            adapter = new SelectableAdapter<>(getActivity(), MesIcdRepository.getInstance(getActivity()).loadIcdItems(deseaseStandardId));
        } else if (mode == 3) {
            int deseaseStandardId = getArguments().getInt("deseaseGroupId", 0);
            ArrayList procedureTitles = ProcedureTitleRepository.getInstance(getActivity()).loadProcedureTitles(deseaseStandardId);
            adapter = new ProcedureAdapter<>(getActivity(), procedureTitles);
        } else if (mode == 4) {
            int deseaseStandardId = getArguments().getInt("deseaseGroupId", 0);
            ArrayList cureTitles = CureTitleRepository.getInstance(getActivity()).loadCureTitles(deseaseStandardId);
            adapter = new MesCureAdapter<>(getActivity(), cureTitles);
        }

        // Reapplies the restored selection, which is INVALID_POSITION when nothing was saved.
        if (adapter instanceof SelectableAdapter) {
            ((SelectableAdapter) adapter).setSelectedPosition(selectedPosition);
        }
        setListAdapter(adapter);
        if (deviceType == 1 && usesCardLayout()) {
            AppUtils.fitListViewHeight(getListView());
        }
    }

    private boolean usesCardLayout() {
        return mode == 2 || mode == 3 || mode == 4;
    }

    @Override
    protected void onSearch() {
        setListAdapter(adapter);
    }

    /**
     * Queries containing any digit search by code; all others search by title. Code queries, and
     * title queries longer than two characters, also add standards found through their ICD
     * entries. The ids already found are passed to that lookup. For example, "A1" takes the code
     * route, and "ab" gets only direct title matches.
     */
    @Override
    protected Object computeResult(String query) {
        ArrayList<MESItem> items = new ArrayList<>();

        if (query.matches(".*\\d.*")) {
            items.addAll(MesItemRepository.getInstance(getActivity()).findByCode(query));
            List<Integer> standardIdList = new ArrayList<>();
            for (MESItem mesItem : items) {
                standardIdList.add(mesItem.id);
            }
            standardIdList = MesIcdRepository.getInstance(getActivity()).findStandardIdsByCode(query, standardIdList);
            items.addAll(MesItemRepository.getInstance(getActivity()).findByIds(standardIdList));
        } else {
            items.addAll(MesItemRepository.getInstance(getActivity()).findByTitle(query));
            if (query.length() > 2) {
                List<Integer> standardIdList = new ArrayList<>();
                for (MESItem mesItem : items) {
                    standardIdList.add(mesItem.id);
                }
                standardIdList = MesIcdRepository.getInstance(getActivity()).findStandardIdsByTitle(query, standardIdList);
                items.addAll(MesItemRepository.getInstance(getActivity()).findByIds(standardIdList));
            }
        }

        return items;
    }

    @Override
    protected void deliverResult(Object data) {
        if (!isResumed()) {
            return;
        }

        // Results go into a new adapter, so the adapter field still holds the mode's list for
        // onSearch to restore.
        setListAdapter(new SelectableAdapter<>(getActivity(), (ArrayList<MESItem>) data));
    }

    /**
     * Resets both the stored position and the adapter's selection to -1. Unlike highlightItem, it
     * leaves selectedView set.
     */
    public void clearSelection() {
        if (adapter != null && adapter instanceof SelectableAdapter) {
            selectedPosition = ListView.INVALID_POSITION;
            ((SelectableAdapter) adapter).setSelectedPosition(-1);
            if (selectedView != null) {
                AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int pos, long id) {
        super.onListItemClick(listView, view, pos, id);

        restoreQueryPending = true;
        // Saved so that onHiddenChanged can put this title back when the list is shown again.
        title = ((MESActivity) getActivity()).getTitleText();
        Fragment targetFragment = null;
        String updateTitle = "";
        // deliverResult fills search lists only with MESItems, so during a search every tap takes
        // this branch whatever the mode.
        if (hasSearchQuery() || mode == 1) {
            MESItem mesItem = (MESItem) listView.getAdapter().getItem(pos);
            ((MESActivity) getActivity()).trackItemOpen(mesItem.id, mesItem.title, hasSearchQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
            targetFragment = MesDetailFragment.newInstance(deviceType, mesItem.id);
            updateTitle = mesItem.code + ". " + mesItem.title;
        } else if (mode == 0) {
            Category category = (Category) listView.getAdapter().getItem(pos);
            targetFragment = newInstanceForGroup(deviceType, 1, category.id);
            updateTitle = category.code + ". " + category.title;
        } else if (mode == 2) {
            // Mode 2 starts ICDActivity only when the row has a linked ICD item. No fragment is
            // pushed, so the row is not highlighted; modes 3 and 4 do nothing on tap.
            MesIcdItem item = (MesIcdItem) listView.getAdapter().getItem(pos);
            if (item.icdItem != null) {
                Intent intent = new Intent(getActivity(), ICDActivity.class);
                intent.putExtra("KEY_ITEM_ID", ((BaseIntIdData) item.icdItem).id);
                intent.putExtra("extra:start_from", AnalyticsHelper.FromType.MES.name());
                getActivity().startActivity(intent);
            }
        }

        if (targetFragment != null) {
            ((MESActivity) getActivity()).pushFragment(targetFragment, this);
            highlightItem(view, pos);
            if (getActivity() != null) {
                ((MESActivity) getActivity()).updateTitle(targetFragment, updateTitle);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The saved position replaces the default only on recreation; initAdapter, called next,
        // reapplies it.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(MesListFragment.SAVE_SELECTED_POS_KEY, ListView.INVALID_POSITION);
        }

        initAdapter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        deviceType = getArguments().getInt("device_type");
        mode = getArguments().getInt("mode", 0);
        // Only category and item lists, modes 0 and 1, are retained across configuration changes.
        setRetainInstance(mode == 0 || mode == 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Device type 0 uses SearchFragment's layout. Other types use a card layout, a detail
        // variant for modes 2 to 4, and expose its header as headerView.
        if (deviceType == 0) {
            return super.onCreateView(inflater, container, bundle);
        }

        View fragmentView;
        if (usesCardLayout()) {
            fragmentView = inflater.inflate(R.layout.fragment_mes_details_card_list, container, false);
        } else {
            fragmentView = inflater.inflate(R.layout.fragment_card_with_list, container, false);
        }
        headerView = fragmentView.findViewById(R.id.headerLayout);

        return fragmentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle(title);
        }
    }

    private final static String SAVE_SELECTED_POS_KEY = "MESListFragment.SaveBundle.SelectedPos";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SAVE_SELECTED_POS_KEY, selectedPosition);
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // The argument is ignored and only mode 0 gets a menu. A call made before onCreate sees
        // the field's default mode of 0.
        super.setHasOptionsMenu(mode == 0);
    }

    public static MesListFragment newInstance(int deviceType, int mode) {
        // -1 means no group: newInstanceForGroup then leaves "deseaseGroupId" out, and readers
        // fall back to 0.
        return newInstanceForGroup(deviceType, mode, -1);
    }

    public static MesListFragment newInstanceForGroup(int deviceType, int mode, int groupId) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("device_type", deviceType);
        if (groupId != -1) {
            args.putInt("deseaseGroupId", groupId);
        }

        MesListFragment fragment = new MesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.mes_query_hint);
    }
}
