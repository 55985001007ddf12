/*
 * Holds the final view references of a form for a subclass to set once through the constructor.
 * The form has an action button, header and details layouts, two icons, a Switch and five text
 * views. There is no inflate helper or binding logic; the constructor forwards to ViewDataBinding
 * and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchFormBinding extends ViewDataBinding {

	public final Button actionButton;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout detailsLayout;
	public final ImageView iconImage;
	public final ImageView secondIconImage;
	public final Switch toggleSwitch;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView valueText;
	public final TextView captionText;
	public final TextView hintText;

	/**
	 * Two ConstraintLayouts, two ImageViews and five TextViews share types, so swapped arguments
	 * compile but fill the wrong fields; keep this order.
	 */
	protected SwitchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
								Button actionButton, ConstraintLayout headerLayout, ConstraintLayout detailsLayout, ImageView iconImage,
								ImageView secondIconImage, Switch toggleSwitch, TextView titleText, TextView subtitleText,
								TextView valueText, TextView captionText, TextView hintText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.headerLayout = headerLayout;
		this.detailsLayout = detailsLayout;
		this.iconImage = iconImage;
		this.secondIconImage = secondIconImage;
		this.toggleSwitch = toggleSwitch;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
		this.hintText = hintText;
	}

}
