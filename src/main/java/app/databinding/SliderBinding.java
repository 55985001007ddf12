/*
 * Abstract holder for a slider row, made of a LinearLayout container, a SeekBar and two TextViews,
 * which a subclass constructor stores into public final fields. There is no inflate method here,
 * so instances come only through a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SliderBinding extends ViewDataBinding {
    public final LinearLayout sliderContainer;
    public final SeekBar seekBar;
    public final TextView sliderValueLabel;
    public final TextView sliderTitleLabel;

    protected SliderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout sliderContainer,
                            SeekBar seekBar, TextView sliderValueLabel, TextView sliderTitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sliderContainer = sliderContainer;
        this.seekBar = seekBar;
        this.sliderValueLabel = sliderValueLabel;
        this.sliderTitleLabel = sliderTitleLabel;
    }
}
