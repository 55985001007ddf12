/*
 * Presents a dropdown field: a title, a value text that opens a ListPopupWindow of options, an
 * optional info icon and an external link text. The constructor reads styled attributes through a
 * chain of setup methods that share attributesArray, then recycles it. setupOptions must run
 * before readScores, because readScores checks the score count against the option count. Picking a
 * row calls selectPosition, which stores the index, shows the option text and notifies the
 * SelectionListener. A score comes either from the option's original array position (indexByScore)
 * or from a parallel array of integer strings, and getFieldState reports the title and the shown
 * value to the calculator.
 */
package ru.torlenia.views.calculator;

import app.core.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import calc.state.CalcFieldStateProvider;

import java.util.ArrayList;
import java.util.List;

import fields.CalcField;

import ru.torlenia.R;
import ru.torlenia.Styleable;
import ru.torlenia.models.calc.CalcFieldState;
import ru.torlenia.views.DrawableTouchListener;

public class CalculatorSpinner extends LinearLayout implements CalcField, CalcFieldStateProvider {

  private static final String STATE_SUPER = "state.super";
  private static final String STATE_SELECTED_POSITION = "state.selected_position";

  /**
   * Parsed from the string-array resource in attribute 6; entry i belongs to the i-th non-empty
   * option.
   */
  private List<Integer> scores = new ArrayList<>();
  /**
   * Keyed by position in the source array, with empty entries skipped, as done in setOptions.
   */
  private SparseArray<CharSequence> options;
  private SelectionListener selectionListener;
  /**
   * Index into options (not the key), or -1 when nothing is picked.
   */
  private int selectedPosition = -1;
  /**
   * When true, a pick scores its key. For example, with options {"None", "Mild", "Severe"},
   * picking "Severe" scores 2.
   */
  private boolean indexByScore;
  private TextView titleView;
  private TextView valueView;

  private String description;
  private ListPopupWindow popupWindow;
  private Context context;
  /**
   * Read by the setup methods during construction, before recycle is called.
   */
  private TypedArray attributesArray;
  private TextView externalTitleView;

  /**
   * When true, isFilled reports true even when nothing is selected.
   */
  private boolean optional = false;

  public CalculatorSpinner(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public CalculatorSpinner(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.calculator_spinner, this);
    titleView = findViewById(R.id.dialog_title);
    valueView = findViewById(R.id.dialog_content);
    externalTitleView = findViewById(R.id.tv_external_calc_title);

    attributesArray =
        getContext().obtainStyledAttributes(attributeSet, Styleable.CalculatorSpinner);

    // Order matters: readScores compares scores with options, so the options must be parsed first.
    setupOptions();
    readScores();
    setupTitle();
    setupTopMargin();
    setupInfoIcon();

    attributesArray.recycle();

    // Taps on the value open the popup; showPopup does nothing unless setupPopup has created it.
    valueView.setOnClickListener(this::showPopup);
  }

  // Attribute 2 is the dialog title, attribute 1 the dialog message
  private void setupInfoIcon() {
    if (attributesArray.hasValue(2)
        || attributesArray.hasValue(1)) {
      final String dialogTitle =
          attributesArray.getString(2);
      final String dialogMessage =
          attributesArray.getString(1);
      ViewUtils.setEndDrawable(context, titleView, R.drawable.ic_info_small_green);
      // The listener reacts to touches on the end drawable, and returning true from
      // onDrawableClick consumes them.
      titleView.setOnTouchListener(
          new DrawableTouchListener.RightDrawableTouchListener(titleView) {
            @Override
            public boolean onDrawableClick() {
              showInfoDialog(dialogTitle, dialogMessage);
              return true;
            }
          });
    }
  }

  private void showInfoDialog(String title, String message) {
    new AlertDialog.Builder(getContext(), R.style.DialogStyle)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.common_close, null)
        .show();
  }

  // Attribute 0 is the title top margin
  private void setupTopMargin() {
    if (attributesArray.hasValue(0)) {
      int titleMarginTop =
          attributesArray.getDimensionPixelOffset(0, 0);
      MarginLayoutParams layoutParams =
          (MarginLayoutParams) titleView.getLayoutParams();
      layoutParams.setMargins(
          layoutParams.leftMargin,
          titleMarginTop,
          layoutParams.rightMargin,
          layoutParams.bottomMargin);
    }
  }

  // Attribute 4 holds the options, attribute 7 the optional flag
  private void setupOptions() {
    if (attributesArray.hasValue(4)) {
      setOptions(attributesArray.getTextArray(4));
    } else {
      setOptions(new CharSequence[0]);
    }

    if (attributesArray.hasValue(7)) {
      optional = attributesArray.getBoolean(7, optional);
    }
  }

  // Attribute 5 is the indexByScore flag, attribute 6 the score array resource
  private void readScores() {
    indexByScore = attributesArray.getBoolean(5, false);
    if (attributesArray.hasValue(6)) {
      // Each entry must parse as an integer, or Integer.valueOf throws NumberFormatException while
      // the layout is inflated.
      String[] scores = attributesArray.getResources().getStringArray(
          attributesArray.getResourceId(6, 0));
      for (String score : scores) {
        this.scores.add(Integer.valueOf(score));
      }
    }
    // Exactly one scoring source is accepted. This check and the next reject having neither and
    // having both, so a misconfigured layout fails during inflation.
    if (!indexByScore && !attributesArray.hasValue(6)) {
      throw new RuntimeException(
          "One of following attributes should be specified: indexByScore=true or score");
    }
    if (indexByScore && attributesArray.hasValue(6)) {
      throw new RuntimeException(
          "View can't be scored by index and have a scores array at the same time. Choose one.");
    }
    // Sizes are compared after empty options are dropped, so options {"A", "", "B"} need exactly
    // two scores.
    if (!indexByScore && scores.size() != options.size()) {
      throw new RuntimeException("Scores size not equal to options size");
    }
  }

  // Attribute 3 is the description shown as the title
  private void setupTitle() {
    description = attributesArray.getString(3);
    titleView.setText(description);
  }

  private void setupPopup() {
    popupWindow = new ListPopupWindow(
        getContext(), null, R.attr.listPopupWindowStyle,
        0x0);
    popupWindow.setAnchorView(valueView);
    popupWindow.setDropDownGravity(Gravity.START | Gravity.TOP);

    // A modal popup receives all touch and key input while shown, so a tap outside dismisses it
    // instead of reaching other views.
    popupWindow.setModal(true);

    // The click position is the adapter position, which is the index into options that
    // selectPosition expects.
    popupWindow.setOnItemClickListener(this::onItemPicked);
    popupWindow.setAdapter(new OptionsAdapter());
  }

  private void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
    selectPosition(position);
    popupWindow.dismiss();
  }

  private void showPopup(View view) {
    if (popupWindow != null) {

      InputMethodManager inputMethodManager =
          (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // Closes any open soft keyboard before the list appears.
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      // The negative offset of the value view's height lifts the list so its top lines up with the
      // value field instead of sitting below it.
      popupWindow.setVerticalOffset(-valueView.getHeight());
      popupWindow.show();
    }
  }

  public void setHint(CharSequence hint) {
    valueView.setHint(hint);
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  /**
   * Sets the spinner options. Empty options are skipped; the others are stored
   * under their position in the given array.
   *
   * @param options option values in spinner order
   */
  public void setOptions(CharSequence[] options) {
    this.options = new SparseArray<>(options.length);
    for (int position = 0; position < options.length; position++) {
      if (options[position].length() == 0) {
        continue;
      }
      this.options.append(position, options[position]);
    }

    // Builds a new popup and adapter on each call so the list reflects the new options;
    // selectedPosition is left unchanged.
    setupPopup();
  }

  public void setTitleVisible(boolean visible) {
    titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setTopMargin(int pixelOffset) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView
        .getLayoutParams();
    lp.setMargins(lp.leftMargin, pixelOffset, lp.rightMargin, lp.bottomMargin);
  }

  @Override
  public CalcFieldState getFieldState() {
    return new CalcFieldState(getDescription(), getValueText());
  }

  @Override
  public void setLink(CharSequence text, OnClickListener clickListener) {
    externalTitleView.setVisibility(View.VISIBLE);
    externalTitleView.setText(text);
    externalTitleView.setOnClickListener(clickListener);
  }

  public void clearSelection() {
    selectedPosition = -1;
    valueView.setText("");
  }

  @Override
  public boolean isSelected() {
    return selectedPosition != -1;
  }

  public SelectionListener getSelectionListener() {
    return selectionListener;
  }

  public int getOptionCount() {
    // Returns 0 while options is still null.
    return (options == null) ? 0 : options.size();
  }

  public int getScore() {
    // In score-array mode an option must be selected; with position -1 scores.get throws
    // IndexOutOfBoundsException.
    if (indexByScore) {
      return getSelectedKey();
    } else {
      // Scores are looked up by position among the non-empty options, e.g. positions 0, 1, 2 with
      // scores {0, 2, 5} give 5 for position 2.
      return scores.get(selectedPosition);
    }
  }

  public int getScoreOrZero() {
    if (indexByScore) {
      return getSelectedKey();
    } else {
      // getSelectedKey is -1 only when nothing is picked, so an empty selection scores 0 here
      // instead of reaching scores.get.
      if (getSelectedKey() != -1) {
        return scores.get(selectedPosition);
      } else {
        return 0;
      }
    }
  }

  public int getSelectedKey() {
    // For example, options {"A", "", "C"} with "C" picked give index 1 and key 2.
    return selectedPosition != -1 ? options.keyAt(selectedPosition) : -1;
  }

  public String getValueText() {
    return valueView.getText().toString();
  }

  public String getDescription() {
    return description;
  }

  public boolean isFilled() {
    return isSelected() || optional;
  }

  public void selectPosition(int pos) {
    selectedPosition = pos;
    // pos must be a valid index into options; the view shows the option text, not its key.
    valueView.setText(options.valueAt(pos));
    if (selectionListener != null) {
      // Fires on every call, including the one made while restoring state.
      selectionListener.onSelected(this, getSelectedKey());
    }
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      final Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      selectedPosition = bundle.getInt(STATE_SELECTED_POSITION);
      if (selectedPosition != -1) {
        // Selecting again restores the shown text and notifies the listener; this relies on the
        // options the constructor already set.
        selectPosition(selectedPosition);
      }
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    bundle.putInt(STATE_SELECTED_POSITION, selectedPosition);
    return bundle;
  }

  private class OptionsAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return options.size();
    }

    @Override
    public Object getItem(int position) {
      return options.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      TextView itemView;
      // Reuses the recycled row only if it is a TextView; otherwise a fresh list_item_popup row is
      // inflated.
      if (view == null || !(view instanceof TextView)) {
        itemView = (TextView) LayoutInflater.from(getContext())
            .inflate(R.layout.list_item_popup, parent, false);
      } else {
        itemView = (TextView) view;
      }
      itemView.setText(options.valueAt(position));
      itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));
      // The row at selectedPosition gets the highlight color, and every other row gets the default
      // background so a reused row does not keep an old highlight.
      if (position == selectedPosition) {
        // set item selected color
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.on_surface_3));
      } else {
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_2));
      }
      return itemView;
    }
  }

  public interface SelectionListener {

    void onSelected(CalculatorSpinner spinner, int selectedKey);
  }

}
