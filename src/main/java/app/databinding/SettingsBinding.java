/*
 * Abstract holder for three section layouts, a divider and seven TextViews of the
 * fragment_settings layout, each kept in a public final field that the protected constructor sets
 * once. The three-argument inflate supplies DataBindingUtil's default component and forwards to
 * the deprecated four-argument form. That form inflates the layout through
 * ViewDataBinding.inflateInternal and returns the library-built binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout sectionFirst;
    public final LinearLayout sectionSecond;
    public final LinearLayout sectionThird;
    public final View divider;
    public final TextView titleFirst;
    public final TextView titleSecond;
    public final TextView titleThird;
    public final TextView valueFirst;
    public final TextView valueSecond;
    public final TextView valueThird;
    public final TextView valueFourth;

    /**
     * Parameters are positional, and most share a type (seven TextViews, three LinearLayouts), so
     * a swapped pair still compiles but binds the wrong views.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout sectionFirst, LinearLayout sectionSecond, LinearLayout sectionThird, View divider,
                              TextView titleFirst, TextView titleSecond, TextView titleThird,
                              TextView valueFirst, TextView valueSecond, TextView valueThird, TextView valueFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.sectionThird = sectionThird;
        this.divider = divider;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
        this.titleThird = titleThird;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.valueFourth = valueFourth;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id must name a layout whose binding extends this class; otherwise the cast of
        // the returned binding fails at the call site.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }
}
