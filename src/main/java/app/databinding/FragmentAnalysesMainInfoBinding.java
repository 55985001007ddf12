/*
 * Holds the views of the fragment_analyses_main_info layout: a ConstraintLayout container, two
 * Guidelines, and text views where titles named tvTitle sit beside value views, two of which are
 * DefaultATagHandlerHtmlTextView. The inflate overloads inflate that layout resource and return
 * its binding; the three-argument form supplies DataBindingUtil's default component. All eighteen
 * fields are final and are assigned once by the protected constructor, which the subclass calls
 * with views already found in the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.DefaultATagHandlerHtmlTextView;

public abstract class FragmentAnalysesMainInfoBinding extends ViewDataBinding {
	/**
	 * containerRoot is a ConstraintLayout inside the layout, not its outermost view; the subclass
	 * keeps a ScrollView as the root.
	 */
	@NonNull
	public final ConstraintLayout containerRoot;
	/**
	 * The Guidelines are invisible lines used only for positioning inside the ConstraintLayout and
	 * draw nothing.
	 */
	@NonNull
	public final Guideline guidelineLeft;
	@NonNull
	public final Guideline guidelineRight;
	/**
	 * Typed as DefaultATagHandlerHtmlTextView rather than TextView, so that class's members are
	 * reachable without a cast; the other value fields are plain TextViews.
	 */
	@NonNull
	public final DefaultATagHandlerHtmlTextView htvAlternativeName;
	@NonNull
	public final DefaultATagHandlerHtmlTextView htvForeignName;
	@NonNull
	public final TextView tvBiomaterial;
	@NonNull
	public final TextView tvMethodFormat;
	@NonNull
	public final TextView tvNmsCode;
	/**
	 * tvNmsName has no tvTitle partner among the fields, unlike the other value views.
	 */
	@NonNull
	public final TextView tvNmsName;
	@NonNull
	public final TextView tvResultFormat;
	@NonNull
	public final TextView tvServiceType;
	@NonNull
	public final TextView tvTitleAlternativeName;
	@NonNull
	public final TextView tvTitleBiomaterial;
	@NonNull
	public final TextView tvTitleForeignName;
	@NonNull
	public final TextView tvTitleMethodFormat;
	@NonNull
	public final TextView tvTitleNmsCode;
	@NonNull
	public final TextView tvTitleResultFormat;
	@NonNull
	public final TextView tvTitleServiceType;

	/**
	 * Parameters come in field order: the container and guidelines first, then the two html views,
	 * then the value TextViews, and finally the seven title views. A subclass must keep this
	 * sequence.
	 */
	protected FragmentAnalysesMainInfoBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ConstraintLayout containerRoot,
			Guideline guidelineLeft, Guideline guidelineRight,
			DefaultATagHandlerHtmlTextView htvAlternativeName,
			DefaultATagHandlerHtmlTextView htvForeignName, TextView tvBiomaterial,
			TextView tvMethodFormat, TextView tvNmsCode, TextView tvNmsName,
			TextView tvResultFormat, TextView tvServiceType,
			TextView tvTitleAlternativeName, TextView tvTitleBiomaterial,
			TextView tvTitleForeignName, TextView tvTitleMethodFormat,
			TextView tvTitleNmsCode, TextView tvTitleResultFormat,
			TextView tvTitleServiceType) {
		super(_bindingComponent, _root, _localFieldCount);
		this.containerRoot = containerRoot;
		this.guidelineLeft = guidelineLeft;
		this.guidelineRight = guidelineRight;
		this.htvAlternativeName = htvAlternativeName;
		this.htvForeignName = htvForeignName;
		this.tvBiomaterial = tvBiomaterial;
		this.tvMethodFormat = tvMethodFormat;
		this.tvNmsCode = tvNmsCode;
		this.tvNmsName = tvNmsName;
		this.tvResultFormat = tvResultFormat;
		this.tvServiceType = tvServiceType;
		this.tvTitleAlternativeName = tvTitleAlternativeName;
		this.tvTitleBiomaterial = tvTitleBiomaterial;
		this.tvTitleForeignName = tvTitleForeignName;
		this.tvTitleMethodFormat = tvTitleMethodFormat;
		this.tvTitleNmsCode = tvTitleNmsCode;
		this.tvTitleResultFormat = tvTitleResultFormat;
		this.tvTitleServiceType = tvTitleServiceType;
	}

	@NonNull
	public static FragmentAnalysesMainInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Same as calling the four-argument overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentAnalysesMainInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		return inflateInternal(inflater, R.layout.fragment_analyses_main_info, root, attachToRoot, component);
	}
}
