/*
 * Exposes a button, two guidelines and a text view from the calc_nestle_text_result layout, and
 * inflates that layout into this binding type through a default-component overload that delegates
 * to the deprecated one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class CalcNestleResultBinding extends ViewDataBinding {

    public final Button buttonInput2;
    public final Guideline guideline;
    public final Guideline guideline2;
    public final TextView textView2;

    public static CalcNestleResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalcNestleResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while that layout resolves to this class or a subclass.
        return (CalcNestleResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calc_nestle_text_result, root, attachToRoot, component);
    }

    /**
     * Parameter names are offset from the field names: guideline3 fills guideline and guideline4
     * fills guideline2, by position.
     */
    protected CalcNestleResultBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Guideline guideline3, Guideline guideline4, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInput2 = button;
        this.guideline = guideline3;
        this.guideline2 = guideline4;
        this.textView2 = textView;
    }
}
