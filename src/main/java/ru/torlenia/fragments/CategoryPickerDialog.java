/*
 * Dialog showing a fixed two-level list of app sections with checkable entries, with OK wired to
 * SelectionConfirmListener and cancel to DialogConfirmListener. setListener must be called before
 * the dialog is created, because onCreateDialog reads the current items from the listener. Entries
 * are checked from a selection restored through restoreState, or from the listener's items when
 * nothing was restored. saveState and restoreState pass the checked titles and the list's view
 * state through a Bundle.
 */
package ru.torlenia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.fragments.dialogs.MaterialDialog;
import ru.torlenia.models.ItemGroup;
import ru.torlenia.models.SelectableItem;
import ru.torlenia.models.UserPrefs;

public final class CategoryPickerDialog extends DialogFragment {
    private ExpandableListView listView;
    SurveyItemsHolder listener;
    List selectedItems;
    List allItems;
    Parcelable savedListPosition;

    /**
     * Checks each child whose title is in the selection and expands a group only when all of its
     * children are checked; a group with no children expands when its own name is selected. For
     * example, with only МЭС and МКБ selected, those two are checked but their group stays
     * collapsed. Returns the same list it was given.
     */
    private ArrayList applySelection(ArrayList groups) {
        // A restored selection takes priority; if restoreState found nothing under its key,
        // selectedItems is null and the listener's items are used.
        List selectedItems = this.selectedItems != null
                ? this.selectedItems
                : allItems;

        for (Object o : groups) {
            final ItemGroup g = (ItemGroup) o;
            if (!g.getItems().isEmpty()) {
                boolean expanded = true;
                for (Object o2 : g.getItems()) {
                    final SelectableItem item = (SelectableItem) o2;
                    if (selectedItems.contains(item.title)) {
                        item.setSelected(true);
                    } else {
                        expanded = false;
                    }
                }

                g.setExpanded(expanded);
            } else {
                g.setExpanded(selectedItems.contains(g.name));
            }
        }
        return groups;
    }

    // Сравнивает два списка строк поэлементно, с учётом порядка
    static boolean listsEqual(List first, List second) {
        // Lists of different sizes return at once, otherwise the first mismatch ends the scan; a
        // null element in first throws NullPointerException, while a null in second simply
        // compares unequal.
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!((String) first.get(i)).equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Must run after onCreateDialog, which sets listView and its adapter; before that, listView is
	 * null.
	 */
	public final void saveState(Bundle outState) {
		final SurveyExpandableAdapter adapter = (SurveyExpandableAdapter) listView.getExpandableListAdapter();
		outState.putStringArrayList("state.dialog.selected", adapter.getSelectedItems());
		outState.putParcelable("state.dialog.position", 
				listView.onSaveInstanceState());
	}

	public final void setListener(SurveyItemsHolder listener) {
		this.listener = listener;
	}

	public final void restoreState(Bundle savedState) {
		// Uses the same keys that saveState writes; either value is null if that key is missing.
		selectedItems = savedState.getStringArrayList("state.dialog.selected");
		savedListPosition = savedState.getParcelable("state.dialog.position");
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener and the restored fields across activity
        // recreation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final FragmentActivity activity = getActivity();
        final MaterialDialog mdialog = new MaterialDialog(activity, R.style.DialogStyle);

        View view = inflater.inflate(R.layout.expandable, null);
        listView = (ExpandableListView) view.findViewById(R.id.exListView);

        // The listener must already be set here; if it is null, this line throws
        // NullPointerException.
        allItems = listener.getItems();
        final ArrayList groups = new ArrayList();
        groups.add(new ItemGroup("Новости"));
        groups.add(new ItemGroup("Калькуляторы"));

        final ItemGroup calcGroup = new ItemGroup("Справочники");
        calcGroup.addItem(new SelectableItem("МЭС"));
        calcGroup.addItem(new SelectableItem("МКБ"));
        calcGroup.addItem(new SelectableItem("Справочник лекарств"));
        calcGroup.addItem(new SelectableItem("Справочник анализов"));
        calcGroup.addItem(new SelectableItem("Справочник TNM"));
        calcGroup.addItem(new SelectableItem("Коды хирургических операций"));

        // Users whose specialization id is 162 do not get the СМП entry.
        if (UserPrefs.getInstance(getContext()).getSpecializationId() != 162) {
            calcGroup.addItem(new SelectableItem("СМП"));
        }

        groups.add(calcGroup);

        final ItemGroup libraryGroup = new ItemGroup("Библиотека");
        libraryGroup.addItem(new SelectableItem("ФЭМБ"));
        libraryGroup.addItem(new SelectableItem("PubMed"));
        groups.add(libraryGroup);

        groups.add(new ItemGroup("Профиль"));
        groups.add(new ItemGroup("Опросы"));

        // Runs before the adapter is built, so the adapter receives items that are already checked
        // and groups already expanded or collapsed.
        applySelection(groups);

        final Context context = getContext();
        final SurveyExpandableAdapter adapter =
                new SurveyExpandableAdapter(this, groups, context);

        listView.setAdapter(adapter);
        // The saved list state is applied only after setAdapter, so it acts on the newly built
        // groups.
        if (savedListPosition != null) {
            listView.onRestoreInstanceState(savedListPosition);
        }

        mdialog.contentNoScroll.addView(view);
        mdialog.setTitle(R.string.title_fragment_add_item);

        mdialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u041e\u041a",
                new SelectionConfirmListener(this, adapter));

        mdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "ОТМЕНА",
                new DialogConfirmListener(this));

        return mdialog;
    }
}
