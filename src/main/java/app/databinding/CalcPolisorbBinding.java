/*
 * Holds typed references to the views of a calculator layout: two CalculatorSpinner inputs, plus
 * the image, text and background views of a how-to section. The ConstraintLayout Group
 * gHowToSection lets callers change the visibility of that section's views together. The inflate
 * methods build the layout and return it through this abstract type; a concrete subclass passes
 * the views to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.calculator.CalculatorSpinner;

public abstract class CalcPolisorbBinding extends ViewDataBinding {
    public final CalculatorSpinner csIndication;
    public final CalculatorSpinner csWeight;
    public final Group gHowToSection;
    public final ImageView ivCan;
    public final ImageView ivHowTo;
    public final TextView tvAbout;
    public final TextView tvHowTo;
    public final View vHowToBackground;

    /**
     * The parameter order is fixed with csIndication before csWeight; a subclass that swapped them
     * would mix up the two spinners.
     */
    protected CalcPolisorbBinding(Object bindingComponent, View root, int localFieldCount
            , CalculatorSpinner csIndication
            , CalculatorSpinner csWeight
            , Group gHowToSection
            , ImageView ivCan
            , ImageView ivHowTo
            , TextView tvAbout
            , TextView tvHowTo
            , View vHowToBackground
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.csIndication = csIndication;
        this.csWeight = csWeight;
        this.gHowToSection = gHowToSection;
        this.ivCan = ivCan;
        this.ivHowTo = ivHowTo;
        this.tvAbout = tvAbout;
        this.tvHowTo = tvHowTo;
        this.vHowToBackground = vHowToBackground;
    }
    public static CalcPolisorbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalcPolisorbBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CalcPolisorbBinding)ViewDataBinding.<CalcPolisorbBinding>inflateInternal(inflater, ru.torlenia.R.layout.calc_polisorb, root, attachToRoot, bindingComponent);
    }
}
