/*
 * Holds the views of a patient form: a NameEditText, four EditText fields, two
 * InputMaskFixedNumericEditText fields, seven input layouts of two custom types, and a TextView.
 * The class has no inflate method and no variables. A subclass must find the views and pass all
 * fifteen to the protected constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ButtonTextInputLayout;
import ru.torlenia.views.InputMaskFixedNumericEditText;
import ru.torlenia.views.NameEditText;
import ru.torlenia.views.TextInputLayoutExtended;

public abstract class PatientFormBinding extends ViewDataBinding {
	@NonNull
	public final NameEditText nameEditText;
	@NonNull
	public final EditText editText2;
	@NonNull
	public final EditText editText3;
	/**
	 * numericEditText1 and numericEditText2 share the InputMaskFixedNumericEditText type, so both
	 * expose that class's members without a cast.
	 */
	@NonNull
	public final InputMaskFixedNumericEditText numericEditText1;
	@NonNull
	public final EditText editText4;
	@NonNull
	public final EditText editText5;
	@NonNull
	public final InputMaskFixedNumericEditText numericEditText2;
	@NonNull
	public final TextInputLayoutExtended inputLayout1;
	/**
	 * inputLayout2 and inputLayout6 are ButtonTextInputLayout, while the other five are
	 * TextInputLayoutExtended; code that needs the button type has to use these two fields.
	 */
	@NonNull
	public final ButtonTextInputLayout inputLayout2;
	@NonNull
	public final TextInputLayoutExtended inputLayout3;
	@NonNull
	public final TextInputLayoutExtended inputLayout4;
	@NonNull
	public final TextInputLayoutExtended inputLayout5;
	@NonNull
	public final ButtonTextInputLayout inputLayout6;
	@NonNull
	public final TextInputLayoutExtended inputLayout7;
	@NonNull
	public final TextView textView1;

	/**
	 * Parameter order equals field order. Passing views in another order would store them in the
	 * wrong fields, or fail to compile where the types differ.
	 */
	protected PatientFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NameEditText nameEditText, EditText editText2, EditText editText3,
			InputMaskFixedNumericEditText numericEditText1, EditText editText4,
			EditText editText5, InputMaskFixedNumericEditText numericEditText2,
			TextInputLayoutExtended inputLayout1, ButtonTextInputLayout inputLayout2,
			TextInputLayoutExtended inputLayout3, TextInputLayoutExtended inputLayout4,
			TextInputLayoutExtended inputLayout5, ButtonTextInputLayout inputLayout6,
			TextInputLayoutExtended inputLayout7, TextView textView1) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameEditText = nameEditText;
		this.editText2 = editText2;
		this.editText3 = editText3;
		this.numericEditText1 = numericEditText1;
		this.editText4 = editText4;
		this.editText5 = editText5;
		this.numericEditText2 = numericEditText2;
		this.inputLayout1 = inputLayout1;
		this.inputLayout2 = inputLayout2;
		this.inputLayout3 = inputLayout3;
		this.inputLayout4 = inputLayout4;
		this.inputLayout5 = inputLayout5;
		this.inputLayout6 = inputLayout6;
		this.inputLayout7 = inputLayout7;
		this.textView1 = textView1;
	}
}
