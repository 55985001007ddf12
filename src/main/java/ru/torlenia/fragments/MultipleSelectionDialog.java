/*
 * Shows TitledItem objects in a RecyclerView inside an AlertDialog and, on OK, passes the
 * adapter's selected items to a SelectionListener. newInstance sets the items and an optional
 * preselected item directly on the instance, not in the arguments. onCreateDialog reads the
 * multi-selection, search and title fields, so their setters must run before the dialog is
 * created. On recreation onCreate restores flags, items, selection, title and search text from the
 * saved state, and onCreateDialog restores the scroll position. The listener is not saved, so it
 * has to be set again after recreation.
 */
package ru.torlenia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.TitledItem;

import app.core.CollectionUtils;

import ui.adapters.SelectionAdapter;

public class MultipleSelectionDialog<T extends TitledItem> extends DialogFragment {

    private boolean searchEnabled = false;
    /**
     * Text last typed in the search box; it is saved and written back into the field when the
     * dialog is rebuilt.
     */
    private String lastSearch = "";
    private boolean multiSelectionEnabled = false;

    private RecyclerView recyclerView;
    private List<T> items;
    private SelectionAdapter<T> adapter;

    /**
     * Initial selection handed to the adapter; after creation the adapter's own selection is what
     * gets saved and reported.
     */
    private List<T> selectedItems = new ArrayList<>();

    private SelectionListener<T> listener;

    /**
     * -1 means no title; a title shows only when search is off.
     */
    private int titleId = -1;

    public interface SelectionListener<T extends TitledItem> {

        void onItemsSelected(List<T> items);

    }

    public static <T extends TitledItem> MultipleSelectionDialog<T> newInstance(final List<T> items, final T selectedItem) {
        Bundle bundle = new Bundle();
        MultipleSelectionDialog dialog = new MultipleSelectionDialog<T>();
        dialog.items = items;
        // A null selectedItem leaves the dialog with nothing preselected.
        if (selectedItem != null) {
            dialog.selectedItems.add(selectedItem);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setMultiSelectionEnabled(boolean multiSelectionEnabled) {
        Logger.t("MultipleSelectionDialog").d("setMultiSelectionEnabled");
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    public void setListener(final SelectionListener<T> listener) {
        this.listener = listener;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t("MultipleSelectionDialog").d("onCreate");
        // A state Bundle is present only on recreation; it replaces the values set by newInstance
        // and the setters.
        if (savedInstanceState != null) {
            lastSearch = savedInstanceState.getString("state.lastSearch");
            searchEnabled = savedInstanceState.getBoolean("state.searchEnabled");
            multiSelectionEnabled = savedInstanceState.getBoolean("state.multi_selection_enabled");
            Logger.t("MultipleSelectionDialog").d("save instance get " + multiSelectionEnabled);
            items = (ArrayList<T>) savedInstanceState.getSerializable("state.items");
            selectedItems = (ArrayList<T>) savedInstanceState.getSerializable("state.selected_items");
            titleId = savedInstanceState.getInt("state.title_id");
        }
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog from sending its
        // dismiss message to the fragment when the view is torn down.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.t("MultipleSelectionDialog").d("onSaveInstanceState " + multiSelectionEnabled);
        // Relies on onCreateDialog having set recyclerView and adapter before state is saved.
        outState.putParcelable("state.layout_manager", recyclerView.getLayoutManager().onSaveInstanceState());
        outState.putBoolean("state.searchEnabled", searchEnabled);
        outState.putBoolean("state.multi_selection_enabled", multiSelectionEnabled);
        outState.putString("state.lastSearch", lastSearch);

        // Saves the adapter's current choices rather than the initial list, so selections made in
        // the dialog survive recreation.
        outState.putSerializable("state.selected_items", adapter.getSelectedItems());
        // The cast requires items to be an ArrayList at run time.
        outState.putSerializable("state.items", (ArrayList<T>) items);
        outState.putInt("state.title_id", titleId);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        Logger.t("MultipleSelectionDialog").d("onCreateDialog " + multiSelectionEnabled);
        View view = factory.inflate(R.layout.dialog_multiple_selection, null);
        recyclerView = view.findViewById(R.id.recycler);
        // The multi-selection flag is read only here, so changing it later does not affect an
        // existing adapter.
        adapter = new SelectionAdapter<>(getContext(), items, selectedItems, multiSelectionEnabled);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        if (savedInstanceState != null) {
            llm.onRestoreInstanceState(savedInstanceState.getParcelable("state.layout_manager"));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);

        RelativeLayout headerView = view.findViewById(R.id.rl_header);

        // Search takes precedence over the title: with both set, only the search field is shown.
        if (searchEnabled) {
            final EditText searchView = headerView.findViewById(R.id.et_search);

            searchView.setVisibility(View.VISIBLE);
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every change and records the text for onSaveInstanceState.
                    adapter.getFilter().filter(s);
                    lastSearch = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // The watcher is attached before the restored text is set, so setText triggers it and
            // the old filter is applied again.
            if (!TextUtils.isEmpty(lastSearch)) {
                searchView.setText(lastSearch);
            }
        } else if (titleId != -1) {
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleId);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.common_cancel), (di, i) -> dismissDialog(di, i));
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.common_ok), (di, i) -> onOkClicked(di, i));
        return builder.create();
    }

    private void onOkClicked(DialogInterface di, int i) {
        // With no listener or an empty selection, OK only closes the dialog.
        if (listener != null && CollectionUtils.isNotEmpty(adapter.getSelectedItems())) {
            listener.onItemsSelected(adapter.getSelectedItems());
        }
        di.dismiss();
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
