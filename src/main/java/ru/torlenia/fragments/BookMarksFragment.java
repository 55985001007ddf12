/*
 * Shows bookmarked main-menu entries as a reorderable grid and opens the chosen entry.
 * onCreateView builds the RecyclerView with its grid layout, spacing, adapter and drag helper. The
 * adapter and the ItemTouchHelper are kept in fields. setItems (from MainMenuView) refills the
 * adapter, and startDrag (from MainMenuContract.MainMenuListener) begins a drag on the touch
 * helper. Both callbacks rely on onCreateView having run first, because the fields are assigned
 * only there.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.adapters.MainMenuAdapter;
import ru.torlenia.models.MainMenuItem;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.fragment.MainMenuContract;
import ru.torlenia.util.AnalyticsTracker;
import ru.torlenia.util.DisplayUtils;
import ru.torlenia.util.MenuGridHelper;
import ru.torlenia.util.SpacingItemDecoration;
import ru.torlenia.view.MainMenuView;

public class BookMarksFragment extends Fragment implements MainMenuView, MainMenuContract.MainMenuListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, null, false);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(false);
        rv.setNestedScrollingEnabled(false);

        // The column count comes from a resource, so it can differ per configuration. The argument
        // 1 is the vertical orientation constant, and false keeps the layout unreversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.bookmarks_grid_colums_count), 1, false);
        // The lookup reads the adapter field, which is assigned further down. This works because
        // span sizes are queried only during layout, after setAdapter. Other view types take one
        // column; with 3 columns, three such items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the whole row
                return adapter.getItemViewType(position) == 1 ? getResources().getInteger(R.integer.bookmarks_grid_colums_count) : 1;
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(
                getResources().getInteger(R.integer.bookmarks_left_padding),
                getResources().getInteger(R.integer.bookmarks_right_padding),
                getResources().getInteger(R.integer.bookmarks_grid_colums_count),
                0
        );
        spacingItemDecoration.setOffset(0);
        rv.addItemDecoration(spacingItemDecoration);
        // The adapter receives the activity, a measurement from DisplayUtils, and this fragment,
        // which implements the listener interface.
        adapter = new MainMenuAdapter(getActivity(), DisplayUtils.measure(getActivity()), this);
        adapter.setOnItemClickListener((view1, position) -> {
            MainMenuItem mainMenuItem = (MainMenuItem) adapter.getItem(position);
            // Entries without any navigation target show a short toast instead of opening
            // anything.
            if (!mainMenuItem.hasNavigationClass()) {
                Toast.makeText(getContext(), R.string.fragment_bookmarks_error_no_find, Toast.LENGTH_SHORT).show();
                return;
            }

            // Fragment-backed entries open as a navigation section inside MainActivity, and the
            // others start their own activity. Both casts require the host to be MainActivity.
            if (mainMenuItem.isFragment()) {
                ((MainActivity) getActivity()).openNavigationItem(mainMenuItem.getNavigationMenuItemType());
            } else {
                ((MainActivity) getActivity()).openActivity(mainMenuItem.getClassToOpen());
            }
        });
        rv.setAdapter(adapter);

        MenuGridHelper helper = new MenuGridHelper(adapter, rv);
        // Passes view types 1 and 2 to the grid helper; type 1 is the full-row type in the span
        // lookup above.
        helper.setViewTypes(1, 2);
        itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(rv);

        AnalyticsTracker.getInstance(getContext()).onBookmarksShown();

        return view;
    }

    private MainMenuAdapter adapter;

    private ItemTouchHelper itemTouchHelper;

    @Override
    public void setItems(List<MainMenuItem> items) {
        // Replaces the whole content: it clears the adapter, then re-adds the items in the given
        // order, so an empty list leaves the grid empty.
        adapter.clear();
        for (MainMenuItem mainMenuItem : items) {
            adapter.addItem(mainMenuItem);
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
