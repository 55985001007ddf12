/*
 * Wraps a SeekBar with a value label and a caption, configured from styled attributes and reported
 * to the calculator as a field whose state is the caption plus the current progress. Every
 * progress change goes through one listener, whether it comes from the user, setProgress,
 * resetProgress or restored state. That listener rewrites the value label and then tells the
 * optional ProgressListener. minValue is kept in a field because SeekBar.setMin and getMin exist
 * only from Android O. The minimum, default and current progress are saved together in a Bundle.
 */
package ru.torlenia.views.calculator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.databinding.SliderBinding;

import calc.state.CalcFieldStateProvider;

import fields.CalcField;

import ru.torlenia.R;
import ru.torlenia.Styleable;
import ru.torlenia.models.calc.CalcFieldState;

public class CalculatorSeekBar extends LinearLayout implements CalcField, CalcFieldStateProvider {

  private static final String STATE_SUPER = "STATE_SUPER";
  private static final String STATE_MIN_VALUE = "STATE_MIN_VALUE";
  private static final String STATE_DEFAULT_VALUE = "STATE_DEFAULT_VALUE";
  private static final String STATE_CURRENT_VALUE = "STATE_CURRENT_VALUE";

  /**
   * Copy of the minimum; the bar itself applies it only on Android O and later.
   */
  private int minValue;
  /**
   * Target of resetProgress; stays 0 when the XML gives no default.
   */
  private int defaultValue;
  private ProgressListener progressListener;

  private SliderBinding binding;

  private final SeekBar.OnSeekBarChangeListener seekBarListener =
      new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // fromUser is ignored, so programmatic changes also update the label and notify the
          // listener.
          binding.sliderTitleLabel.setText(String.valueOf(progress));
          if (progressListener != null) {
            progressListener.onProgress(CalculatorSeekBar.this, progress);
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
          // Nothing to do
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Nothing to do
        }
      };

  public CalculatorSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public CalculatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calculator_seek_bar, this, true);
    binding.seekBar.setOnSeekBarChangeListener(seekBarListener);

    TypedArray attributesArray =
        context.obtainStyledAttributes(attrs, Styleable.CalculatorSeekBar);
    // Attributes without a case are skipped without logging.
    for (int i = 0; i < attributesArray.getIndexCount(); i++) {
      int attr = attributesArray.getIndex(i);
      switch (attr) {
        case 2: // min value
          minValue = attributesArray.getInt(attr, 0);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.setMin(minValue);
          }
          break;
        case 0: // default value
          defaultValue = attributesArray.getInt(attr, 0);
          // setProgress clamps to the bar's current range, so it is applied after the loop once
          // max and min are set.
          break;
        case 1: // max value
          final int max = attributesArray.getInt(attr, 0);
          binding.seekBar.setMax(max);
          break;
        case 3: // label
          final String label = attributesArray.getString(attr);
          binding.sliderValueLabel.setText(label);
          break;
      }
    }
    // Only a default given in the XML moves the bar; otherwise the bar keeps its own initial
    // progress.
    if (attributesArray.hasValue(0)) {
      binding.seekBar.setProgress(defaultValue);
    }
    attributesArray.recycle();
  }

  private void restoreProgress(final Bundle bundle) {
    setProgress(bundle.getInt(STATE_CURRENT_VALUE));
  }

  @Override
  public void setTopMargin(int pixelOffset) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.sliderContainer
        .getLayoutParams();
    lp.setMargins(lp.leftMargin, pixelOffset, lp.rightMargin, lp.bottomMargin);
  }

  @Override
  public CalcFieldState getFieldState() {
    // Progress is turned into text as is, e.g. 7 gives "7", paired with the caption read from the
    // value label.
    return new CalcFieldState(getLabelText(), String.valueOf(getProgress()));
  }

  @Override
  public void setLink(CharSequence text, OnClickListener clickListener) {
    // Calculator code must not call setLink on this field, because it always throws.
    throw new UnsupportedOperationException("CalculatorSeekBar can't be linked to calculator");
  }

  public void resetProgress() {
    binding.seekBar.setProgress(defaultValue);
  }

  public int getProgress() {
    return binding.seekBar.getProgress();
  }

  public int getDefaultValue() {
    return defaultValue;
  }

  public int getMinValue() {
    // On Android O and later the bar's own minimum is returned; older versions fall back to the
    // value read from the attribute.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return binding.seekBar.getMin();
    } else {
      return minValue;
    }
  }

  public String getLabelText() {
    return binding.sliderValueLabel.getText().toString();
  }

  public boolean isEditable() {
    return true;
  }

  public void setProgress(int progress) {
    binding.seekBar.setProgress(progress);
  }

  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      final Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      // The restored minimum goes only into the field, so on Android O and later getMinValue still
      // reads the min the bar got from its attributes.
      minValue = bundle.getInt(STATE_MIN_VALUE);
      defaultValue = bundle.getInt(STATE_DEFAULT_VALUE);

      // The progress is applied 100 ms later through the view's message queue rather than inside
      // this call. The lambda captures the bundle, and setProgress then fires the listener like
      // any other change.
      postDelayed(() -> restoreProgress(bundle), 100);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    // Saved through getMinValue, so on Android O and later this is the bar's minimum rather than
    // the field.
    bundle.putInt(STATE_MIN_VALUE, getMinValue());
    bundle.putInt(STATE_DEFAULT_VALUE, getDefaultValue());
    bundle.putInt(STATE_CURRENT_VALUE, getProgress());
    return bundle;
  }

  public interface ProgressListener {

    void onProgress(CalculatorSeekBar calculatorSeekBar, int progress);
  }
}
