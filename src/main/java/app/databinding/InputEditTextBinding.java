/*
 * Base binding type for a text input layout and its edit text, both stored as final fields by the
 * constructor; the component and localFieldCount go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.TextInputLayoutExtended;

public abstract class InputEditTextBinding extends ViewDataBinding {

    public final EditText editText;

    public final TextInputLayoutExtended inputLayout;

    protected InputEditTextBinding(Object bindingComponent, View root, int localFieldCount, EditText editText,
            TextInputLayoutExtended inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.inputLayout = inputLayout;
    }
}
