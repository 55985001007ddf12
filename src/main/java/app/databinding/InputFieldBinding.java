/*
 * Holds a final edit text and its TextInputLayoutExtended wrapper for a subclass to pass in; the
 * constructor stores them after handing the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.TextInputLayoutExtended;

public abstract class InputFieldBinding extends ViewDataBinding {

	public final EditText editText;
	public final TextInputLayoutExtended inputLayout;

	protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, TextInputLayoutExtended inputLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.editText = editText;
		this.inputLayout = inputLayout;
	}

}
