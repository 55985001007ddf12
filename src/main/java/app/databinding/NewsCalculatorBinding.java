/*
 * Abstract holder for the two CheckBox and six CalculatorSpinner views of the calc_news_2 layout,
 * each stored in a public final field by the protected constructor. The three-argument inflate
 * supplies DataBindingUtil's default component and forwards to the deprecated four-argument form.
 * That form calls ViewDataBinding.inflateInternal with the layout id and returns the library-built
 * binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class NewsCalculatorBinding extends ViewDataBinding {
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;
    public final CalculatorSpinner spinnerFirst;
    public final CalculatorSpinner spinnerSecond;
    public final CalculatorSpinner spinnerThird;
    public final CalculatorSpinner spinnerFourth;
    public final CalculatorSpinner spinnerFifth;
    public final CalculatorSpinner spinnerSixth;

    /**
     * Checkboxes come first, then the spinners from first to sixth; a caller that swaps same-typed
     * arguments still compiles but fills the wrong fields.
     */
    protected NewsCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CheckBox checkFirst, CheckBox checkSecond,
                                    CalculatorSpinner spinnerFirst, CalculatorSpinner spinnerSecond,
                                    CalculatorSpinner spinnerThird, CalculatorSpinner spinnerFourth,
                                    CalculatorSpinner spinnerFifth, CalculatorSpinner spinnerSixth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
        this.spinnerSixth = spinnerSixth;
    }

    /**
     * root may be null; then nothing is attached, and the layout's root layout params are not
     * applied.
     */
    public static NewsCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.calc_news_2, root, attachToRoot, component);
    }
}
