/*
 * Shows the standards of one category as a selectable list under a header naming the category's
 * parent, and opens the chosen standard in a new fragment. The category arrives through the
 * arguments and is read in onCreate. Later lifecycle steps use it to add the header and to load
 * the list from the repository. A click records the open, asks FmesActivity to swap in the
 * standard's fragment and highlights the row. The selected position is shared with the adapter, so
 * the highlight survives rebinding.
 */
package fmes.ui;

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

import app.pelleren.FmesRepository;

import ui.adapters.FmesListAdapter;

import app.core.AppUtils;
import app.core.AnalyticsHelper;
import ui.base.BaseListFavoriteFragment;

public class CategoryFragment extends BaseListFavoriteFragment {
    private FmesCategory category;

    private FmesListAdapter<FmesStandard> adapter;

    /**
     * The category is stored under "category", the same key onCreate reads back.
     */
    public static CategoryFragment newInstance(FmesCategory fmesCategory) {
        Bundle args = new Bundle();
        args.putParcelable("category", fmesCategory);
        CategoryFragment f = new CategoryFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_card_with_list;
    }

    @Override
    protected View getContentView() {
        return getListView();
    }

    @Override
    protected String getFavoriteSourceKey() {
        return category.title;
    }

    /**
     * Resets both the adapter's and the fragment's selection (-1 means none) and gives the last
     * highlighted row its default background back. Does nothing before initAdapter has created the
     * adapter.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPosition = -1;
            adapter.setSelectedPosition(selectedPosition);
            if (contentView != null)
                AppUtils.setBackgroundRes(contentView,R.drawable.bg_surface_handbook_ripple);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        super.onListItemClick(listView, itemView, position, id);
        // ListView counts header views in its positions, so with the one header added here a click
        // at list position 3 reads adapter item 2.
        position = position - listView.getHeaderViewsCount();

        FmesStandard item = (FmesStandard) getListAdapter().getItem(position);
        FmesListFragment f = FmesListFragment.newInstance(item);

        ((FmesActivity) getActivity()).trackFavoriteItemOpen(item.id, item.title, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        ((FmesActivity) getActivity()).replaceFragment(f, this);
        // The title is only updated while the fragment is still attached to an activity.
        if (getActivity() != null) {
            ((FmesActivity) getActivity()).updateTitle(f, category.title);
        }

        highlightSelection(itemView, position);
    }

    /**
     * Moves the highlight. The row remembered in contentView gets the default background back, and
     * the clicked row gets the selected background and becomes the remembered row. The adapter is
     * told the new position so recycled rows redraw with the right background.
     */
    private void highlightSelection(View itemView, int position) {
        adapter.setSelectedPosition(position);
        selectedPosition = position;
        if (contentView != null) AppUtils.setBackgroundRes(contentView,R.drawable.bg_surface_handbook_ripple);
        AppUtils.setBackgroundRes(itemView,R.drawable.bg_surface_2_ripple);
        contentView = itemView;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is added before initAdapter sets the adapter, since older ListView versions
        // reject addHeaderView after setAdapter.
        addHeader();
        initAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onActivityCreated, so category is set before addHeader and
        // initAdapter use it.
        category = getArguments().getParcelable("category");
    }

    private void initAdapter() {
        List<FmesStandard> items = FmesRepository.getInstance(getContext()).getStandardsByCategory(category.id);
        adapter = new FmesListAdapter<>(getContext(), items);
        // Passing the current selectedPosition keeps an existing highlight when the adapter is
        // built again.
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    private void addHeader() {
        TextView header = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.fmes_list_header, null);
        // The header shows the title of the parent category, looked up by parent_id. The false
        // flag makes the header not selectable.
        FmesCategory parent = FmesRepository.getInstance(getContext()).getCategory(category.parent_id);
        header.setText(parent.title);
        getListView().addHeaderView(header, null, false);
        getListView().setPadding(0,0,0,0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected AppLink getAppLink() {
        // Builds an fmes deep link that identifies this category by its id and is flagged as a
        // category rather than a single item.
        return new AppLink.Builder(AppLink.Type.fmes)
                .setItemId(String.valueOf(category.id))
                .setAsCategory(true)
                .buildLink();
    }
}
