/*
 * Abstract base that exposes an edit text and its enclosing input layout as public final fields. A
 * subclass constructor sets them once, after it has mapped the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.TextInputLayoutExtended;

public abstract class EditTextInputBinding extends ViewDataBinding {
    public final EditText editText;
    public final TextInputLayoutExtended inputLayout;

    protected EditTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, TextInputLayoutExtended inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.inputLayout = inputLayout;
    }
}
