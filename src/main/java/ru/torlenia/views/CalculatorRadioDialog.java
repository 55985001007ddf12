/*
 * Shows a title and a content TextView and, once both a hint and an item list are known, builds a
 * SingleChoiceDialog that opens on touches of the content view and reports back through a
 * RadioDialogCallback. Hint and items come from XML attributes, and items can also come later
 * through setItems, which rebuilds the selector. Whether anything is selected is judged only by
 * whether the content view shows text. The selected position is saved into a Bundle and reapplied
 * on restore.
 */
package ru.torlenia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.torlenia.R;
import ru.torlenia.ViewStyleables;
import ru.torlenia.fragments.dialogs.SingleChoiceDialog;

public class CalculatorRadioDialog extends LinearLayout {

    TextView titleView;
    TextView contentView;

    private String hintText;
    private String[] items;

    /**
     * Stays null unless both hintText and items are non-null; selectPosition and clearSelection
     * require it to have been built.
     */
    private SingleChoiceDialog selector;

    OnIndexChangedListener listener;

    public CalculatorRadioDialog(Context context) {
        this(context, null);
    }

    public CalculatorRadioDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalculatorRadioDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.calculator_radio_dialog, this);

        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_content);

        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewStyleables.CALCULATOR_RADIO_DIALOG);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // hint
                    hintText = a.getText(attr).toString();
                    break;
                case 1: // items
                    // Converts the CharSequence[] from the string-array attribute so each item is
                    // a plain String.
                    items = toStringArray(a.getTextArray(attr));
                    break;
                default:
                    Log.d("TAG", "Unknown attribute for " + getClass().toString() + ": " + attr);
                    break;
            }
        }

        a.recycle();

        // The title starts empty and the hint stands in the content view until a choice fills it.
        titleView.setText("");
        contentView.setHint(hintText);

        if (hintText != null && items != null) {
            selector = createSelector(hintText, items);
        }
    }

    private SingleChoiceDialog createSelector(String hint, String[] items) {
        SingleChoiceDialog singleChoiceDialog = SingleChoiceDialog.fromArray(
                hint,
                items
        );
        // The callback and the touch listener both receive this view and the hint, linking dialog
        // choices back to this widget.
        singleChoiceDialog.setListenerSilently(new RadioDialogCallback(this, hint));
        contentView.setOnTouchListener(new DialogTouchListener(this, singleChoiceDialog, hint));
        return singleChoiceDialog;
    }

    private static String[] toStringArray(CharSequence[] charSequences) {
        String[] s = new String[charSequences.length];
        for (int i = 0; i < charSequences.length; i++) {
            s[i] = charSequences[i].toString();
        }
        return s;
    }

    public final int getSelectedPosition() {
        // Returns -1 whenever the content view is empty, even if the selector holds an index, so
        // an unselected widget saves -1.
        if (!isSelected()) {
            return -1;
        }

        return selector.getSelectedIndex();
    }

    public final void selectPosition(int position) {
        selector.selectIndex(position);
    }

    public final void setListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public final void setItems(String[] items) {
        this.items = items;

        // Passing null items keeps the previous selector rather than clearing it.
        if (hintText != null && items != null) {
            selector = createSelector(hintText, items);
        }
    }

    public final void clearSelection() {
        titleView.setText("");
        contentView.setText("");
        contentView.setHint(hintText);

        // The selector goes back to index 0 while the content is blank, so getSelectedPosition
        // still reports -1 until text appears again.
        selector.setSelectedIndex(0);
    }

    @Override
    public boolean isSelected() {
        // Overrides View's own selection state: here "selected" means the content view holds any
        // text.
        return !contentView.getText().toString().isEmpty();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state is ignored entirely, including the superclass part.
        if (!(state instanceof Bundle)) {
            return;
        }

        Bundle b = (Bundle) state;

        super.onRestoreInstanceState(b.getParcelable("state.super"));

        // -1, written when nothing was selected, skips reselection; getInt returns 0 if the key is
        // absent.
        int selectedPosition = b.getInt("state.selected_position");
        if (selectedPosition != -1) {
            selectPosition(selectedPosition);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        // The superclass state is nested under "state.super" so onRestoreInstanceState can unpack
        // it with the same key.
        b.putParcelable("state.super", super.onSaveInstanceState());
        b.putInt("state.selected_position", getSelectedPosition());

        return b;
    }
}
