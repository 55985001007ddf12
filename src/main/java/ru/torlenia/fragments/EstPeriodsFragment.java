/*
 * Shows the child records of one estimated-period entry as a selectable list, loading them from
 * EstimatedPeriodDao by the parent id stored in the fragment arguments. onCreate resolves that
 * parent record first. onActivityCreated then uses the parent's code as the title and builds the
 * adapter, so it relies on onCreate having run. Clicking a row asks the hosting EstPeriodsActivity
 * to show either another list of this kind or a detail view, then highlights the row.
 * selectedPosition and contentView are inherited state that selection and clearing both rely on.
 */
package ru.torlenia.fragments;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.database.EstimatedPeriodDao;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ru.torlenia.R;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.models.EstPeriodItem;
import ru.torlenia.models.favorite.AppLink;
import ui.adapters.EstPeriodAdapter;
import ui.base.BaseListFavoriteFragment;

public class EstPeriodsFragment extends BaseListFavoriteFragment {

	private EstPeriodAdapter adapter;
	private EstPeriodItem parentItem;
	private String parentCode = "";

	/**
	 * Moves the highlight to the clicked row by giving the previous row in contentView its plain
	 * background back and the new row the highlighted one. It keeps the row so clearSelection can
	 * undo it later.
	 */
	private void setSelectedView(View v, int position) {
		adapter.setSelectedPosition(position);
		selectedPosition = position;

		if (contentView != null) {
			AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
		}

		AppUtils.setBackgroundRes(v, R.drawable.bg_surface_2_ripple);
		contentView = v;

		adapter.notifyDataSetChanged();
	}

	/**
	 * Needs parentItem from onCreate. Passing the kept selectedPosition restores the highlight
	 * when the adapter is rebuilt, for example after the activity is recreated.
	 */
	private void setupAdapter() {
		adapter = new EstPeriodAdapter(getContext(),
				EstimatedPeriodDao.getInstance(getContext()).getByParentId(parentItem.id));
		adapter.setSelectedPosition(selectedPosition);
		setListAdapter(adapter);
	}

	/**
	 * The id is stored under "parent_id", which onCreate reads back.
	 */
	public static EstPeriodsFragment newInstance(int parentId) {
		Bundle args = new Bundle();
		args.putInt("parent_id", parentId);

		EstPeriodsFragment fragment = new EstPeriodsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected View getContentView() {
		return getListView();
	}

	/**
	 * Does nothing before setupAdapter has run. -1 means no row is selected.
	 */
	public void clearSelection() {
		if (adapter != null) {
			selectedPosition = -1;
			adapter.setSelectedPosition(-1);

			if (contentView != null) {
				AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onListItemClick(ListView l, final View v, final int position, long id) {
		super.onListItemClick(l, v, position, id);

		EstPeriodItem item = (EstPeriodItem) getListAdapter().getItem(position);
		Fragment fragment;

		// Rows with children drill down into a nested list of the same kind. Only leaf rows open
		// the detail view and are reported through trackItemOpen.
		if (EstimatedPeriodDao.getInstance(getContext()).hasChildren(item.id)) {
			fragment = EstPeriodsFragment.newInstance(item.id);
		} else {
			fragment = EstPeriodDetailFragment.newInstance(item.id);
			((EstPeriodsActivity) getActivity()).trackItemOpen(
					item.id, item.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST
			);
		}

		((EstPeriodsActivity) getActivity()).replaceFragment(fragment, this);

		setSelectedView(v, position);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The code is kept so onHiddenChanged can restore the title when this fragment is shown
		// again after being hidden.
		parentCode = parentItem.code;

		if (getActivity() != null) {
			((EstPeriodsActivity) getActivity()).updateTitle(this, parentCode);
		}

		setupAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int id = getArguments().getInt("parent_id");
		parentItem = EstimatedPeriodDao.getInstance(getContext()).getById(id);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) getActivity().setTitle(parentCode);
	}

	@Override
	protected String getFavoriteSourceKey() {
		// For example, code "A1" and title "Fever" give the key "A1 Fever".
		return parentItem.code + " " + parentItem.title;
	}

	@Override
	protected AppLink getAppLink() {
		// The link points at the parent record and is flagged as a category, not a single item.
		return new AppLink.Builder(AppLink.Type.est_periods)
				.setItemId(String.valueOf(parentItem.id))
				.setAsCategory(true)
				.buildLink();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_card_with_list;
	}
}
