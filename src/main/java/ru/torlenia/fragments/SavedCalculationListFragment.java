/*
 * Lists the saved calculations of one calculator id in a vertical RecyclerView. onCreateView loads
 * the items from CalculationStorage and gives a copy of that list to SavedCalculationAdapter. Each
 * row shows the date, name, an optional comment and the result, plus an open button and an options
 * popup. Open, edit and delete all forward the chosen item to the host SavedCalculationsActivity.
 * That activity then calls replaceCalculation or removeCalculation to update the rows in place,
 * and can ask getCalculationCount how many remain. All three public methods use the adapter, so
 * they need onCreateView to have run first.
 */
package ru.torlenia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.database.CalculationStorage;

import app.adapters.BaseRecyclerAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.SavedCalculationsActivity;
import ru.torlenia.models.calc.SavedCalculationItem;

public class SavedCalculationListFragment extends Fragment {

    public static final String TAG = "z1";

    private RecyclerView recyclerView;

    /**
     * Read from the arguments in onCreate; it decides which saved items are loaded.
     */
    private int calcId;

    private SavedCalculationAdapter adapter;

    public static SavedCalculationListFragment newInstance(int calcId) {
        Bundle args = new Bundle();
        args.putInt("calc_id", calcId);
        SavedCalculationListFragment fragment = new SavedCalculationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calcId = getArguments().getInt("calc_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_saved_calculation_list, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loaded once per view creation. Later changes reach the list only through
        // replaceCalculation and removeCalculation.
        List<SavedCalculationItem> calculations = CalculationStorage.getInstance().getSavedCalculations(calcId);
        adapter = new SavedCalculationAdapter(getContext(), calculations);
        recyclerView.setAdapter(adapter);
        return contentView;
    }

    public int getCalculationCount() {
        return adapter.getItemCount();
    }

    /**
     * The old item is found with indexOf, so it must be equal to an entry in the adapter's list.
     */
    public void replaceCalculation(SavedCalculationItem oldCalculation, SavedCalculationItem newCalculation) {
        adapter.replaceItem(oldCalculation, newCalculation);
    }

    public void removeCalculation(SavedCalculationItem calculation) {
        adapter.removeItem(calculation);
    }

    private class SavedCalculationAdapter extends BaseRecyclerAdapter {

        SavedCalculationAdapter(Context context, List<SavedCalculationItem> data) {
            // Copying into a new ArrayList lets removals and replacements change the adapter's
            // list without touching the list returned by the storage.
            super(context, new ArrayList<>(data), null, null);
        }

        @Override
        public boolean isDataItem(int position) {
            // Only SavedCalculationItem entries are treated as data rows.
            return getItem(position) instanceof SavedCalculationItem;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saved_calculation, parent, false);
            return new SavedCalculationViewHolder(view);
        }

        @Override
        protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SavedCalculationViewHolder) holder, position);
        }

        public void onLoadMore(int position, RecyclerView recyclerView) {

        }

        /**
         * The position is looked up before removal, so notifyItemRemoved gets the old index. For
         * example, removing index 2 of 5 animates row 2 away and shifts rows 3 and 4 up.
         */
        void removeItem(SavedCalculationItem calculation) {
            int position = items.indexOf(calculation);
            items.remove(calculation);
            notifyItemRemoved(position);
        }

        void replaceItem(SavedCalculationItem oldCalculation, SavedCalculationItem newCalculation) {
            // The new item takes the old one's slot, so only that one row is rebound.
            int position = items.indexOf(oldCalculation);
            items.set(position, newCalculation);
            notifyItemChanged(position);
        }

        /**
         * The listeners are set again on every bind and capture this row's item, so a recycled row
         * never acts on the item it showed before.
         */
        private void bindViewHolder(SavedCalculationViewHolder holder, int position) {
            final SavedCalculationItem calculation = (SavedCalculationItem) items.get(position);
            holder.dateView.setText(calculation.time.format("D MMMM, h:mm", Locale.getDefault()));
            holder.nameView.setText(calculation.name);
            // The comment title and text are hidden together when the comment is empty.
            if (calculation.comment.isEmpty()) {
                holder.commentTitleView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            } else {
                holder.commentTitleView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
                holder.commentView.setText(calculation.comment);
            }
            holder.resultView.setText(calculation.result);
            // The open button sends the row's item to the host activity to show its details
            // screen.
            holder.openButton.setOnClickListener(v -> openCalculation(calculation, v));
            holder.optionsButton.setOnClickListener(v -> onMoreClicked(calculation, v));
        }

        private void openCalculation(SavedCalculationItem calculation, View view) {
            ((SavedCalculationsActivity) getActivity()).showCalculationDetails(calculation);
        }

        private void onMoreClicked(SavedCalculationItem calculation, View view) {
            showPopupMenu(calculation, view);
        }

        /**
         * The popup is anchored to the tapped options button and uses the same menu resource as
         * the details screen's options menu.
         */
        private void showPopupMenu(SavedCalculationItem calculation, View view) {
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.getMenuInflater().inflate(R.menu.popup_saved_calculation, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(calculation, item));
            popupMenu.show();
        }

        /**
         * Other ids return false, so the popup can handle them in its default way.
         */
        private boolean onMenuItemSelected(SavedCalculationItem calculation, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_edit: {
                    ((SavedCalculationsActivity) getActivity()).showEditDialog(calculation);
                    return true;
                }
                case R.id.menu_delete: {
                    ((SavedCalculationsActivity) getActivity()).showRemoveDialog(calculation);
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search for
     * them again.
     */
    private static class SavedCalculationViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView nameView;
        TextView commentTitleView;
        TextView commentView;
        TextView resultView;
        View openButton;
        View optionsButton;

        SavedCalculationViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            nameView = itemView.findViewById(R.id.tv_name);
            commentTitleView = itemView.findViewById(R.id.tv_comment_title);
            commentView = itemView.findViewById(R.id.tv_comment);
            resultView = itemView.findViewById(R.id.tv_result);
            openButton = itemView.findViewById(R.id.btn_open);
            optionsButton = itemView.findViewById(R.id.iv_options);
        }
    }
}
