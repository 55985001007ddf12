/*
 * Lists the standards of one category in a ListView, under a non-selectable header that names the
 * parent category, and marks the tapped row as selected. The category comes from the arguments and
 * is read in onCreate, before onActivityCreated adds the header and builds the adapter; the
 * favorite key and the app link also read it. A tap shifts the list position past the header,
 * opens a FmesListFragment for that standard through the hosting FmesActivity, and moves the
 * highlight. Selection is kept both in the base class's selectedPosition and contentView and in
 * the adapter, and each change updates both.
 */
package fmes.ui;

import app.core.AppUtils;
import app.core.AnalyticsHelper;
import app.pelleren.FmesRepository;
import ui.adapters.FmesListAdapter;
import ui.base.BaseListFavoriteFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.FmesActivity;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;

public class FmesStandardsFragment extends BaseListFavoriteFragment {

    private FmesListAdapter<FmesStandard> standardsAdapter;
    private FmesCategory category;

    /**
     * Restores the background of the previously selected row before painting the new one, then
     * remembers the new view so the next selection or clearSelection can restore it.
     */
    private void selectStandard(View view, int position) {
        standardsAdapter.setSelectedPosition(position);
        selectedPosition = position;
        if (contentView != null) {
            AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
        }
        AppUtils.setBackgroundRes(view, R.drawable.bg_surface_2_ripple);
        contentView = view;
        standardsAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        List<FmesStandard> items = FmesRepository.getInstance(getContext())
                .getStandardsByCategory(category.id);
        standardsAdapter = new FmesListAdapter<>(getContext(), items);
        // Applies any selection already held in selectedPosition to the new adapter.
        standardsAdapter.setSelectedPosition(selectedPosition);
        N6(standardsAdapter);
    }

    private void addCategoryHeader() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, because the list adds it as a header view.
        TextView header = (TextView) inflater.inflate(R.layout.fmes_list_header, null);
        header.setText(FmesRepository.getInstance(getContext()).getCategory(category.parent_id).title);
        // The false flag makes the header non-selectable, but it still counts in click positions.
        w5().addHeaderView(header, null, false);
        w5().setPadding(0, 0, 0, 0);
    }

    public static FmesStandardsFragment newInstance(FmesCategory category) {
        FmesStandardsFragment fragment = new FmesStandardsFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return w5();
    }

    public void clearSelection() {
        // Does nothing before setupAdapter has run; otherwise it sets -1 as the selection in both
        // places.
        if (standardsAdapter != null) {
            selectedPosition = -1;
            standardsAdapter.setSelectedPosition(selectedPosition);
            if (contentView != null) {
                AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
            }
            standardsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.O5(l, v, position, id);

        // С учетом хедера
        position -= l.getHeaderViewsCount();
        // With the one header added here, a tap on the first standard arrives as 1 and becomes 0.
        FmesStandard standard = (FmesStandard) N4().getItem(position);

        // The new fragment is pushed with this fragment passed along, and the open is recorded as
        // coming directly from the list.
        FmesListFragment fragment = FmesListFragment.newInstance(standard);
        ((FmesActivity) getActivity()).trackItemOpen(standard.id, standard.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        ((FmesActivity) getActivity()).pushFragment(fragment, this);
        if (getActivity() != null) {
            ((FmesActivity) getActivity()).updateTitle(fragment, category.title);
        }
        // Uses the header-adjusted position, the same index the adapter's items use.
        selectStandard(v, position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addCategoryHeader();
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that later callbacks, including the favorite key and the app link, can use
        // it.
        category = getArguments().getParcelable("category");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected String getFavoriteSourceKey() {
        return category.title;
    }

    @Override
    protected AppLink getAppLink() {
        // Links to the category itself by its id, not to a single standard.
        return new AppLink.Builder(AppLink.Type.fmes)
                .setItemId(String.valueOf(category.id))
                .setAsCategory(true)
                .buildLink();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }
}
