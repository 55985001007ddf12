/*
 * Shows the children of one ICD node as a selectable list and opens the next level when a row is
 * tapped. onCreate loads the parent node from the "parent_id" argument. onActivityCreated works
 * out the node's display code, sets the title and builds the adapter. onListItemClick sends the
 * user through ICDActivity to a nested category or to an item page, and the highlighted row is
 * tracked both in the adapter and in the inherited selectedPosition and contentView fields.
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

import app.database.IcdDatabase;

import ru.torlenia.R;
import ru.torlenia.activities.ICDActivity;
import ru.torlenia.models.BaseIntIdData;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.icd.IcdItem;

import ui.base.BaseListFavoriteFragment;

public class IcdCategoryFragment extends BaseListFavoriteFragment {

    private int deviceType;
    private int parentId;
    private IcdAdapter adapter;
    private String title = "";
    private IcdItem parent;

    /**
     * Moves the highlight to the tapped row: the previous view gets the normal background back and
     * the new one gets the selected background. The adapter also stores the position, so rows it
     * rebinds while scrolling draw the same state.
     */
    private void highlightItem(View position, int itemPosition) {
        adapter.setSelectedPosition(itemPosition);
        selectedPosition = itemPosition;
        if (contentView != null)
            AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
        contentView = position;
        AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_2_ripple);
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // Lists the direct children of the parent node, and the current selectedPosition is
        // reapplied to the new adapter.
        adapter = new IcdAdapter(
                getContext(),
                IcdDatabase.getInstance(getContext()).getChildren(((BaseIntIdData) parent).id),
                false
        );
        adapter.setSelectedPosition(selectedPosition);
        setListAdapter(adapter);
    }

    public static IcdCategoryFragment newInstance(int deviceType, int parentId) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType);
        args.putInt("parent_id", parentId);

        IcdCategoryFragment fragment = new IcdCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View getContentView() {
        return getView();
    }

    /**
     * Resets the highlight to none (-1) in both the adapter and the last highlighted view; nothing
     * happens until setupAdapter has created the adapter.
     */
    public void clearSelection() {
        if (adapter != null) {
            selectedPosition = -1;
            adapter.setSelectedPosition(selectedPosition);
            if (contentView != null)
                AppUtils.setBackgroundRes(contentView, R.drawable.bg_surface_handbook_ripple);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        IcdItem selectedItem = (IcdItem) getListAdapter().getItem(position);

        Fragment newFragment;
        // A node with children opens another level of this same fragment. A leaf opens its item
        // page and is the only case logged as an item open.
        if (IcdDatabase.getInstance(getContext()).hasChildren(selectedItem.id)) {
            newFragment = IcdCategoryFragment.newInstance(deviceType, selectedItem.id);
        } else {
            newFragment = IcdItemFragment.newInstance(selectedItem.id);
            ((ICDActivity) getActivity()).logItemOpen(selectedItem.id, selectedItem.name, AnalyticsHelper.FromType.DIRECT_FROM_LIST);
        }
        ((ICDActivity) getActivity()).replaceTopFragment(newFragment, this);
        highlightItem(v, position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a parent with an empty code and the name "Infections (A00-A09)" gets the code
        // "(A00-A09)" with the parentheses kept, because the end index is one past the last ")".
        if (parent.code.isEmpty()) {
            // a category without a code carries it in the last parentheses of its name
            parent.code = parent.name.substring(parent.name.lastIndexOf("("), parent.name.lastIndexOf(")") + 1);
        }
        title = parent.code;
        // The title update is skipped while the fragment has no activity.
        if (getActivity() != null) ((ICDActivity) getActivity()).updateTitle(this, title);
        setupAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getArguments().getInt("device_type");
        parentId = getArguments().getInt("parent_id");
        // parent is loaded here, before onActivityCreated and the favorite methods read its code,
        // name and id.
        parent = IcdDatabase.getInstance(getContext()).getById(parentId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // deviceType 0 uses the base class's list layout; any other value uses the card layout
        // with a list.
        if (deviceType == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return inflater.inflate(R.layout.fragment_card_with_list, container, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Puts this fragment's stored title back on the activity whenever the fragment is shown
        // again.
        if (!hidden)
            getActivity().setTitle(title);
    }

    @Override
    protected String getFavoriteSourceKey() {
        return parent.code + " " + parent.name;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.icd)
                .setItemId(String.valueOf(((BaseIntIdData) parent).id))
                .setAsCategory(true)
                .buildLink();
    }

}
