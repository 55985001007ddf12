/*
 * Holds a RecyclerView and a placeholder View as public final fields, set once by a subclass
 * constructor after the component, root and local field count reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View placeholder;

    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView, View placeholder) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.placeholder = placeholder;
    }
}
