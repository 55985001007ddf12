/*
 * Shows a titled set of radio buttons built from a text array and remembers which button is
 * checked as an index among the buttons. The constructor inflates the layout and applies the
 * styled attributes (title margin, title, options), and only then wires the check listener.
 * setOptions, setSelectedPosition and the listener all feed one shared selectedPosition, which
 * getSelectedKey, getSelectedText, isSelected and the saved instance state read.
 */
package ru.torlenia.views.calculator;

import app.core.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class CalculatorRadioGroup extends LinearLayout {

  private static final String STATE_SUPER = "state.super";
  private static final String STATE_SELECTED_POSITION = "state.selected_position";

  private RadioGroup radioGroup;
  private String title;
  private TextView titleView;
  /**
   * Keys are positions in the array passed to setOptions, and empty entries are skipped, so a
   * button's index here can differ from its key. For {"A", "", "C"} the keys are 0 and 2, and
   * checking "C" gives index 1 and key 2.
   */
  private SparseArray<CharSequence> options;
  private LayoutInflater inflater;
  /**
   * Index among the buttons, or -1 when none is checked; setOptions resets it to -1.
   */
  private int selectedPosition = -1;

  public CalculatorRadioGroup(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public CalculatorRadioGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.calculator_radio_group, this);
    titleView = findViewById(R.id.rg_title);
    radioGroup = findViewById(R.id.rg_content);
    TypedArray attributesArray =
        getContext().obtainStyledAttributes(attributeSet, Styleable.CalculatorRadioGroup);
    // getIndexCount and getIndex report only the attributes present in the XML, so unset ones keep
    // their defaults; any index without a case is only logged.
    for (int i = 0; i < attributesArray.getIndexCount(); i++) {
      int attributeId = attributesArray.getIndex(i);
      switch (attributeId) {
        case 0: // title top margin
          int titleMarginTop = attributesArray.getDimensionPixelOffset(attributeId, 0);
          MarginLayoutParams layoutParams =
              (MarginLayoutParams) titleView.getLayoutParams();
          layoutParams.setMargins(
              layoutParams.leftMargin,
              titleMarginTop,
              layoutParams.rightMargin,
              layoutParams.bottomMargin);
          break;
        case 1: // title
          setTitle(attributesArray.getText(attributeId).toString());
          break;
        case 2: // options
          setOptions(attributesArray.getTextArray(attributeId));
          break;
        default:
          Logger
              .t("CalculatorRadioGroup")
              .d("Unknown attribute for " + getClass().toString() + ": " + attributeId);
      }
    }
    attributesArray.recycle();
    // Registered after the attribute loop, so building the buttons from XML fires no selection.
    radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
  }

  private void onOptionChecked(RadioGroup group, int checkedId) {
    // Maps the checked button id back to its child index. That index equals the index into options
    // because both skip the same empty entries.
    setSelectedPosition(radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    bundle.putInt(STATE_SELECTED_POSITION, selectedPosition);
    return bundle;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      final Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      // Restored after the super state; a saved -1 leaves every button unchecked.
      selectedPosition = bundle.getInt(STATE_SELECTED_POSITION);
      if (selectedPosition != -1) {
        setSelectedPosition(selectedPosition);
      }
    }
  }

  public int getSelectedKey() {
    if (selectedPosition != -1) {
      return options.keyAt(selectedPosition);
    } else {
      return -1;
    }
  }

  public String getSelectedText() {
    return options.valueAt(selectedPosition).toString();
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
    // check notifies the listener, which calls back here with the same index. RadioGroup.check
    // returns without notifying when that id is already checked, so the round trip stops after one
    // pass.
    radioGroup.check(radioGroup.getChildAt(position).getId());
  }

  public void setOptions(CharSequence[] options) {
    this.options = new SparseArray<>(options.length);
    radioGroup.removeAllViews();
    selectedPosition = -1;
    for (int position = 0; position < options.length; position++) {
      if (options[position].length() == 0) {
        continue;
      }
      this.options.append(position, options[position]);

      RadioButton radioButton =
          (RadioButton)
              inflater.inflate(R.layout.radio_button_material, radioGroup, false);
      // Each button gets its id from AppUtils.nextRequestCode, and check and onOptionChecked both
      // work through these ids.
      radioButton.setId(AppUtils.nextRequestCode());
      radioButton.setText(options[position]);
      radioGroup.addView(radioButton);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    titleView.setText(title);
  }

  public void setTitleVisible(boolean visible) {
    titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean isSelected() {
    // Reports whether an option is checked, not the view's selected state.
    return selectedPosition != -1;
  }
}
