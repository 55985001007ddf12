/*
 * Vertical group of inflated check boxes used as a calculator field, filled from a text-array
 * attribute or by addCheckBox calls. A List keeps the boxes in child order, so the list index, the
 * child index and the index passed to OnItemCheckedListener match. Saved state is a Bundle with
 * the parent state and one boolean per box, restored by index. setLink is not supported and
 * throws.
 */
package ru.torlenia.views;

import app.core.AppUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import fields.CalcField;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class CheckBoxGroup extends LinearLayout implements CalcField {

    public interface OnItemCheckedListener {
        void onItemChecked(CheckBoxGroup view, int index, boolean isChecked);
    }

    private LayoutInflater inflater;
    /**
     * Same order as the child views; every index-based method relies on that.
     */
    private List<CheckBox> checkBoxes;
    private OnItemCheckedListener listener;

    public CheckBoxGroup(final Context context,
                         final @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context,
                      final @Nullable AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        checkBoxes = new ArrayList<>();

        setOrientation(VERTICAL);
        if(attrs != null) {
            final TypedArray typedArray =
                    getContext().obtainStyledAttributes(attrs, Styleable.CheckBoxGroup);
            for (int i = 0; i < typedArray.getIndexCount(); ++i) {
                // getIndex gives the attribute's position in Styleable.CheckBoxGroup, so case 0 is
                // its first attribute and supplies the box texts; other attributes that are set
                // are only logged.
                final int attrId = typedArray.getIndex(i);
                switch (attrId) {
                    case 0:
                        addCheckBoxes(typedArray.getTextArray(attrId));
                        break;
                    default:
                        Logger.t("CheckBoxGroup").d("Unknown attribute for " +
                                getClass().toString() + ": " +
                                attrId);
                }
            }
            // A TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
    }

    @Override
    public void setTopMargin(int topMargin) {
        // Only the first box gets the new top margin, which shifts the whole column down; with no
        // boxes the call does nothing.
        if(!checkBoxes.isEmpty()) {
            MarginLayoutParams params =
                    (MarginLayoutParams) checkBoxes.get(0).getLayoutParams();
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        }
    }

    @Override
    public void setLink(final CharSequence text, final OnClickListener clickListener) {
        // The CalcField link does not exist for this view, so any call fails.
        throw new UnsupportedOperationException("CheckBoxGroup can't be linked to calculator");
    }

    private final CompoundButton.OnCheckedChangeListener checkChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(listener != null) {
                        // The index is the toggled box's list position: toggling the third box
                        // reports 2.
                        listener.onItemChecked(CheckBoxGroup.this,
                                checkBoxes.indexOf(buttonView),
                                isChecked);
                    }
                }
            };

    public CheckBoxGroup(final Context context,
                         final @Nullable AttributeSet attrs,
                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void addCheckBox(final CharSequence text) {
        final CheckBox checkBox =
                (CheckBox) inflater.inflate(R.layout.calc_checkbox, this, false);
        // Each box takes a fresh id from AppUtils.nextRequestCode in place of the id from the
        // layout.
        checkBox.setId(AppUtils.nextRequestCode());
        checkBox.setText(ViewUtils.fromHtml(text.toString()));
        checkBox.setOnCheckedChangeListener(checkChangeListener);
        checkBoxes.add(checkBox);
        // Added to the list and the layout together, which keeps their indexes aligned.
        addView(checkBox);
    }

    public void addCheckBoxes(final CharSequence[] texts) {
        for (CharSequence text : texts) {
            addCheckBox(text);
        }
    }

    public int getCheckedCount() {
        // Example: with three boxes where the second and third are checked, this returns 2.
        int count = 0;
        for(CheckBox cb : checkBoxes) {
            if(cb.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public int getCount() {
        return checkBoxes.size();
    }

    public OnItemCheckedListener getOnItemCheckedListener() {
        return listener;
    }

    public CharSequence getCheckBoxText(final int index) {
        // index must lie in 0 to getCount() - 1, here and in isItemChecked and setItemChecked;
        // otherwise the List throws IndexOutOfBoundsException.
        return checkBoxes.get(index).getText();
    }

    public boolean isItemChecked(final int index) {
        return checkBoxes.get(index).isChecked();
    }

    public void removeCheckBox(final int position) {
        // Removes the same position from the list and the children, which holds only while the
        // boxes are the group's only children, in the same order.
        checkBoxes.remove(position);
        removeViewAt(position);
    }

    public void setItemChecked(final int index,
                               final boolean checked) {
        // setChecked fires checkChangeListener when the state changes, so the item listener also
        // hears changes made in code.
        checkBoxes.get(index).setChecked(checked);
    }

    public void setAllChecked(final boolean checked) {
        for(CheckBox cb : checkBoxes) {
            cb.setChecked(checked);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is ignored, parent state included.
        if(state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state.super"));
            final boolean[] checkedValues = bundle.getBooleanArray("state.checked");
            // Values go back by index, so the boxes must already exist in the same order; a saved
            // array longer than getCount() makes setItemChecked throw, and each change also
            // reaches the item listener.
            for(int i = 0; i < checkedValues.length; ++i) {
                setItemChecked(i, checkedValues[i]);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("state.super", super.onSaveInstanceState());
        final int count = checkBoxes.size();
        final boolean[] checkedValues = new boolean[count];
        // Example: three boxes with only the first checked save {true, false, false}.
        for(int i = 0; i < count; ++i) {
            checkedValues[i] = isItemChecked(i);
        }
        bundle.putBooleanArray("state.checked", checkedValues);
        return bundle;
    }

    public void setOnItemCheckedListener(final OnItemCheckedListener listener) {
        this.listener = listener;
    }
}
