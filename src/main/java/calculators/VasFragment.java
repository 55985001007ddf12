/*
 * Implements a visual analogue scale. A seek bar from 0 to 100 is the only input; its position is
 * stored and shown as the result, and on every change the bar and thumb are tinted according to
 * the position. The fragment listens to its own seek bar, which is set up in createFooterView.
 */
package calculators;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import ru.torlenia.R;

public class VasFragment extends BaseCalculatorFragment implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    /**
     * Last position reported by the seek bar; onResultShowing prints it unchanged.
     */
    private int progress;

    @Override
    protected void onResultShowing() {
        setResultHtml(String.valueOf(progress));
    }

    public void tintSeekBar(SeekBar seekBar, int color) {
        // The progress drawable must be a LayerDrawable whose progress layer is a ScaleDrawable,
        // or the casts throw. SRC_IN recolors the layer and the thumb while keeping their shapes.
        LayerDrawable layers = (LayerDrawable) seekBar.getProgressDrawable().getCurrent();
        ScaleDrawable progressLayer = (ScaleDrawable) layers.findDrawableByLayerId(android.R.id.progress);
        progressLayer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.calc_vas, container, false);
        seekBar = v.findViewById(R.id.seek1);
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(this);
        setResultHint("Результат");
        setDescriptionVisible(false);
        return v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seek1) {
            this.progress = progress;
            //at 0 use the primary color
            if (progress == 0)
                tintSeekBar(this.seekBar, getResources().getColor(R.color.colorPrimary));
                //on 1-50 color gradually changes from green to yellow
            else if (progress <= 50) {
                // Green stays at 255 and red = 255 - 2 * (100 - 2p) = 4p + 55, so progress 1 gives
                // 59, 25 gives 155 and 50 gives 255.
                int speed = (100 - progress * 2);
                int green = 255;
                int red = (255 - speed * 2);
                int blue = 0;
                tintSeekBar(this.seekBar, Color.rgb(red, green, blue));
            }
            //on 51-100 color gradually changes from yellow to red
            else {
                // Red stays at 255 and green = 255 - 4 * (p - 50), so progress 51 gives 251, 75
                // gives 155 and 100 gives 55, keeping every channel within 0–255.
                int speed = (progress - 50);
                int green = 255 - speed * 4;
                int red = 255;
                int blue = 0;

                tintSeekBar(this.seekBar, Color.rgb(red, green, blue));
            }
            updateResult();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void clearInputs() {
        super.clearInputs();
        // Returning the bar to 0 fires onProgressChanged when the position was non-zero, which
        // resets the stored value and the tint.
        seekBar.setProgress(0);
    }
}
