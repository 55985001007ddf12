/*
 * Exposes the single RecyclerView of the view_vertical_progress_line layout and offers static
 * inflate methods that build the layout and return its binding. The three-argument inflate
 * supplies DataBindingUtil's default component and delegates to the deprecated overload, which
 * calls inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class VerticalProgressLineBinding extends ViewDataBinding {

    protected VerticalProgressLineBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;

    /**
     * attachToRoot works as in LayoutInflater.inflate. When false, root only supplies layout
     * parameters.
     */
    public static VerticalProgressLineBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VerticalProgressLineBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast succeeds only while the binding created for this layout is a
        // VerticalProgressLineBinding.
        return ((VerticalProgressLineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_vertical_progress_line, root, attachToRoot, component));
    }

}
