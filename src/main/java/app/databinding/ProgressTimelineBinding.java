/*
 * Holds the final view references of a layout for a subclass to pass in. The layout has three
 * section layouts, four guidelines, three icons, seven labels, a vertical progress line and a
 * preloader. There is no inflate helper or binding logic; the constructor forwards the component,
 * root and local field count to ViewDataBinding before storing each view in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public abstract class ProgressTimelineBinding extends ViewDataBinding {

	public final ConstraintLayout firstLayout;
	public final ConstraintLayout secondLayout;
	public final ConstraintLayout thirdLayout;
	public final Guideline leftGuideline;
	public final Guideline topGuideline;
	public final Guideline centerGuideline;
	public final Guideline rightGuideline;
	public final ImageView firstIcon;
	public final ImageView secondIcon;
	public final ImageView thirdIcon;
	public final ShadowPreloader preloader;
	public final TextView label1;
	public final TextView label2;
	public final TextView label3;
	public final TextView label4;
	public final TextView label5;
	public final TextView label6;
	public final TextView label7;
	public final VerticalProgressLineView progressLineView;

	/**
	 * Many parameters share a type: three ConstraintLayouts, four Guidelines, three ImageViews and
	 * seven TextViews. A subclass that swaps two of them still compiles but fills the wrong
	 * fields, so keep this order.
	 */
	protected ProgressTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
									  ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, Guideline leftGuideline,
									  Guideline topGuideline, Guideline centerGuideline, Guideline rightGuideline, ImageView firstIcon, ImageView secondIcon,
									  ImageView thirdIcon, ShadowPreloader preloader, TextView label1, TextView label2, TextView label3, TextView label4,
									  TextView label5, TextView label6, TextView label7, VerticalProgressLineView progressLineView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.leftGuideline = leftGuideline;
		this.topGuideline = topGuideline;
		this.centerGuideline = centerGuideline;
		this.rightGuideline = rightGuideline;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.preloader = preloader;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
		this.progressLineView = progressLineView;
	}

}
