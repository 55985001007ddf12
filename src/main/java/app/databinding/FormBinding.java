/*
 * Holds the final view references of a form for subclasses to fill through the constructor. The
 * form has three buttons, a button row, three row layouts, an icon, eleven labels and a nested
 * ImageTextBinding. There are no inflate helpers, variables or binding logic; the constructor only
 * forwards the component, root and local field count to ViewDataBinding and stores each argument
 * in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {

	public final Button firstButton;
	public final Button secondButton;
	public final Button thirdButton;
	public final LinearLayout buttonsLayout;
	public final ConstraintLayout contentLayout;
	/**
	 * Unlike the other fields, this is a binding object, not a view; its views are reached through
	 * its own fields.
	 */
	public final ImageTextBinding includedBinding;
	public final ImageView iconImage;
	public final LinearLayout firstRowLayout;
	public final LinearLayout secondRowLayout;
	public final LinearLayout thirdRowLayout;
	public final TextView label1;
	public final TextView label2;
	public final TextView label3;
	public final TextView label4;
	public final TextView label5;
	public final TextView label6;
	public final TextView label7;
	public final TextView label8;
	public final TextView label9;
	public final TextView label10;
	public final TextView label11;

	/**
	 * Subclasses must pass views in this exact order. Several neighbours share a type, so swapped
	 * arguments still compile but land in the wrong fields, for example label1 and label2.
	 */
	protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
						  Button firstButton, Button secondButton, Button thirdButton, LinearLayout buttonsLayout,
						  ConstraintLayout contentLayout, ImageTextBinding includedBinding, ImageView iconImage,
						  LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout,
						  TextView label1, TextView label2, TextView label3, TextView label4,
						  TextView label5, TextView label6, TextView label7, TextView label8,
						  TextView label9, TextView label10, TextView label11) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.buttonsLayout = buttonsLayout;
		this.contentLayout = contentLayout;
		this.includedBinding = includedBinding;
		this.iconImage = iconImage;
		this.firstRowLayout = firstRowLayout;
		this.secondRowLayout = secondRowLayout;
		this.thirdRowLayout = thirdRowLayout;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
		this.label8 = label8;
		this.label9 = label9;
		this.label10 = label10;
		this.label11 = label11;
	}

}
