/*
 * Lists TNM content from TnmDb in one of two modes. With category id 0 it lists the categories
 * plus a leading TnmListItem entry; otherwise it lists the items of one category. Tapping a
 * category opens a new list for it, and tapping an item opens TnmDetailsFragment; both go through
 * the activity's replaceTopFragment. After that the tapped row is highlighted, and its position is
 * kept in the saved state. Search comes from the base class: fetchData queries TnmDb, showData
 * shows the results in a fresh adapter, and loadData puts the stored adapter back. The fragment is
 * retained across configuration changes.
 */
package tnm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.CollectionUtils;
import app.database.TnmDb;
import app.ui.dialog.BaseSearchFragment;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.models.tnm.TnmCategory;
import ru.torlenia.models.tnm.TnmItem;
import ru.torlenia.ui.activity.RocheInfoActivity;

import ui.adapters.TnmArrayAdapter;

import entries.TnmListItem;

public class TnmListFragment extends BaseSearchFragment {
	private TnmArrayAdapter adapter;
	private int categoryId;
	private int deviceType;
	/**
	 * Row whose background was last set to the selected drawable, kept so selectItem and
	 * clearSelection can reset it.
	 */
	private View selectedView;
	/**
	 * INVALID_POSITION means no row is selected; the value is written to and read from the saved
	 * state.
	 */
	private int selectedPosition = ListView.INVALID_POSITION;
	/**
	 * Created once, so every adapter this fragment builds shares the same info-click listener.
	 */
	private View.OnClickListener clickListener = this::onInfoClick;

	private void selectItem(View v, int position) {
		adapter.setSelectedPosition(position);
		selectedPosition = position;
		// The previous row's background is reset before the new row is marked, so only one row
		// looks selected.
		if (selectedView != null)
			AppUtils.setBackgroundRes(selectedView, R.drawable.bg_surface_handbook_ripple);
		AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
		selectedView = v;
		adapter.notifyDataSetChanged();
	}

	private void setupAdapter() {
        // getInt returns 0 when "category_id" is absent, so a fragment from newInstanceForDevice
        // takes this root branch.
        if (categoryId == 0) {
			List<Object> items = new ArrayList<>(TnmDb.getInstance(getContext()).getCategories());
			// The extra entry at index 0 shifts the categories to start at position 1;
			// onListItemClick ignores taps on it.
			items.add(0, new TnmListItem());
            adapter = new TnmArrayAdapter(getContext(), items, clickListener);
        } else {
			List<Object> items = new ArrayList<>(TnmDb.getInstance(getContext()).getItemsByCategory(categoryId));
            adapter = new TnmArrayAdapter(getContext(), items, clickListener);
        }
		// Restores the selection read from the saved state before the adapter is attached.
		adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
	}

	private void onInfoClick(View v) {
		startActivity(new SingleTopIntent(getContext(), RocheInfoActivity.class));
	}

	public static TnmListFragment newInstanceForDevice(int deviceType) {
		TnmListFragment tnmListSectionFragment = new TnmListFragment();
		Bundle args = new Bundle();
		args.putInt("device_type", deviceType);
		tnmListSectionFragment.setArguments(args);
		return tnmListSectionFragment;
	}

	public static TnmListFragment newInstanceForCategory(int categoryID,
                                                         int deviceType) {
		TnmListFragment tnmListSectionFragment = new TnmListFragment();
		Bundle args = new Bundle();
		args.putInt("category_id", categoryID);
		args.putInt("device_type", deviceType);
		tnmListSectionFragment.setArguments(args);
		return tnmListSectionFragment;
	}

	@Override
	protected void loadData() {
		setListAdapter(adapter);
	}

	@Override
	protected Object fetchData(String query) {
		return TnmDb.getInstance(getActivity()).searchItems(query);
	}

	@Override
	protected void showData(Object data) {
		setListAdapter(new TnmArrayAdapter(getContext(), CollectionUtils.wrapInList(data), clickListener));
	}

	@Override
	protected String getSearchHint() {
		return getString(R.string.common_search);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		restoringState = true;
		Object item = getListAdapter().getItem(position);
		String title = null;
		Fragment fragment = null;

		if (item instanceof TnmCategory) {
			TnmCategory category = (TnmCategory) item;
			fragment = TnmListFragment.newInstanceForCategory(category.id, deviceType);
			title = category.title;
		} else if (item instanceof TnmItem) {
			TnmItem tnm = (TnmItem) item;
			fragment = TnmDetailsFragment.newInstance(tnm);

			((TNMActivity) getActivity()).logTnmItemOpen(tnm.id, tnm.title, hasActiveQuery() ? AnalyticsHelper.FromType.SEARCH : AnalyticsHelper.FromType.DIRECT_FROM_LIST);
			title = tnm.title;
	    } else if (item instanceof TnmListItem) {
			return;
		}

		TNMActivity tnmActivity = (TNMActivity) getActivity();
		// Replacement happens before highlighting and title update, so the title is set for the
		// fragment just shown.
		tnmActivity.replaceTopFragment(fragment, this);
		selectItem(v, position);
		if (getActivity() != null) {
			((TNMActivity) getActivity()).updateTitle(fragment, title);
		}
	}

	public void clearSelection() {
		// Before onActivityCreated builds the adapter there is nothing to clear, so the call does
		// nothing.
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			// The key matches the one written in onSaveInstanceState; if it is absent, no row is
			// selected.
			selectedPosition = savedInstanceState.getInt("TNMListSectionFragment.SaveBundle.SelectedPos", ListView.INVALID_POSITION);
		}

		setupAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceType = getArguments().getInt("device_type");
		categoryId = getArguments().getInt("category_id");
		// Retaining keeps fields such as adapter and selectedPosition across configuration
		// changes.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// deviceType 0 uses the base class layout; any other value uses the card layout and sets
		// the base headerLayout field from it.
		if (deviceType == 0) {
			return super.onCreateView(inflater, container,
					savedInstanceState);
		}
		View root = inflater.inflate(R.layout.fragment_card_with_list, container,
				false);
		headerLayout = root.findViewById(R.id.headerLayout);

		return root;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			// Resets the activity title when this list becomes visible again, for example after
			// returning from a details page.
			getActivity().setTitle(R.string.handbook_tnm);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("TNMListSectionFragment.SaveBundle.SelectedPos", selectedPosition);
	}

	// Only the root category list shows the options menu
	@Override
	public void setHasOptionsMenu(boolean hasNewMenu) {
		// The argument is ignored: a root list always requests the menu, and a category list never
		// does, even when called with true.
		super.setHasOptionsMenu(categoryId == 0);
	}
}
