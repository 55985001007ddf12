/*
 * Holds twelve views of a list screen inside a ConstraintLayout with two Guidelines. Among them
 * are a RecyclerView, a ScrollView, a ShadowPreloader, text views for a title, subtitle and
 * version, an image and an action button. The class has no inflate method and no variables; a
 * subclass passes the views to the protected constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.views.ShadowPreloader;

public abstract class ScreenListBinding extends ViewDataBinding {
	@NonNull
	public final Button actionButton;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final Guideline guidelineEnd;
	@NonNull
	public final Guideline guidelineStart;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final ShadowPreloader shadowPreloader;
	@NonNull
	public final View separatorView;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView versionText;

	/**
	 * Parameter order equals field order, so a subclass supplies the views in exactly this
	 * sequence, with the three TextViews last.
	 */
	protected ScreenListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button actionButton, ConstraintLayout contentLayout, Guideline guidelineEnd,
			Guideline guidelineStart, ImageView imageView, RecyclerView recyclerView,
			ScrollView scrollView, ShadowPreloader shadowPreloader, View separatorView,
			TextView subtitleText, TextView titleText, TextView versionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.contentLayout = contentLayout;
		this.guidelineEnd = guidelineEnd;
		this.guidelineStart = guidelineStart;
		this.imageView = imageView;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.shadowPreloader = shadowPreloader;
		this.separatorView = separatorView;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.versionText = versionText;
	}
}
