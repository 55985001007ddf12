/*
 * Exposes a single CustomCheckBox as a public final field, set once by a subclass constructor
 * after ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomCheckBoxBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ru.torlenia.views.CustomCheckBox checkBox;

    protected CustomCheckBoxBinding(Object bindingComponent, View root, int localFieldCount
        , ru.torlenia.views.CustomCheckBox checkBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}
