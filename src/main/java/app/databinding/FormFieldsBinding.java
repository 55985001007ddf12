/*
 * Holds the views of a form: ten EditText fields, ten TextInputLayout fields and an included
 * layout whose binding is kept as includedForm. Every field is final and set once by the protected
 * constructor. The class has no inflate method and no variables, so it must be created by a
 * subclass that has already found the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {
	@NonNull
	public final EditText editText1;
	@NonNull
	public final EditText editText10;
	@NonNull
	public final EditText editText2;
	@NonNull
	public final EditText editText3;
	/**
	 * This field is a nested binding, not a view, and the included layout's own views are reached
	 * through it.
	 */
	@NonNull
	public final TwoImagesBinding includedForm;
	@NonNull
	public final EditText editText4;
	@NonNull
	public final EditText editText5;
	@NonNull
	public final EditText editText6;
	@NonNull
	public final EditText editText7;
	@NonNull
	public final EditText editText8;
	@NonNull
	public final EditText editText9;
	/**
	 * TextInputLayout is the Material container that wraps an edit field and shows its hint and
	 * error text; the ten inputLayout fields hold these containers.
	 */
	@NonNull
	public final TextInputLayout inputLayout1;
	@NonNull
	public final TextInputLayout inputLayout10;
	@NonNull
	public final TextInputLayout inputLayout2;
	@NonNull
	public final TextInputLayout inputLayout3;
	@NonNull
	public final TextInputLayout inputLayout4;
	@NonNull
	public final TextInputLayout inputLayout5;
	@NonNull
	public final TextInputLayout inputLayout6;
	@NonNull
	public final TextInputLayout inputLayout7;
	@NonNull
	public final TextInputLayout inputLayout8;
	@NonNull
	public final TextInputLayout inputLayout9;

	/**
	 * The order is not numeric: editText10 follows editText1, and includedForm sits between
	 * editText3 and editText4. A subclass has to pass its views in exactly this order.
	 */
	protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EditText editText1, EditText editText10, EditText editText2,
			EditText editText3, TwoImagesBinding includedForm, EditText editText4,
			EditText editText5, EditText editText6, EditText editText7,
			EditText editText8, EditText editText9, TextInputLayout inputLayout1,
			TextInputLayout inputLayout10, TextInputLayout inputLayout2, TextInputLayout inputLayout3,
			TextInputLayout inputLayout4, TextInputLayout inputLayout5, TextInputLayout inputLayout6,
			TextInputLayout inputLayout7, TextInputLayout inputLayout8, TextInputLayout inputLayout9) {
		super(_bindingComponent, _root, _localFieldCount);
		this.editText1 = editText1;
		this.editText10 = editText10;
		this.editText2 = editText2;
		this.editText3 = editText3;
		this.includedForm = includedForm;
		this.editText4 = editText4;
		this.editText5 = editText5;
		this.editText6 = editText6;
		this.editText7 = editText7;
		this.editText8 = editText8;
		this.editText9 = editText9;
		this.inputLayout1 = inputLayout1;
		this.inputLayout10 = inputLayout10;
		this.inputLayout2 = inputLayout2;
		this.inputLayout3 = inputLayout3;
		this.inputLayout4 = inputLayout4;
		this.inputLayout5 = inputLayout5;
		this.inputLayout6 = inputLayout6;
		this.inputLayout7 = inputLayout7;
		this.inputLayout8 = inputLayout8;
		this.inputLayout9 = inputLayout9;
	}
}
