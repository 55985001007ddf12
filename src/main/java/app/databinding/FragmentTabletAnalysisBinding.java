/*
 * Holds six views of the fragment_tablet_analysis layout: two CardViews, two LinearLayouts, a
 * RecyclerView and a divider typed as a plain View. The inflate overloads inflate that layout
 * resource and return its binding. The fields are final and are set once by the protected
 * constructor from views that a subclass has found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class FragmentTabletAnalysisBinding extends ViewDataBinding {
	@NonNull
	public final CardView firstCardView;
	@NonNull
	public final CardView secondCardView;
	@NonNull
	public final LinearLayout firstLinearLayout;
	@NonNull
	public final LinearLayout secondLinearLayout;
	/**
	 * Holding the RecyclerView gives it no adapter or layout manager; those must be attached to it
	 * separately.
	 */
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final View divider;

	protected FragmentTabletAnalysisBinding(Object _bindingComponent, View _root,
			int _localFieldCount, CardView firstCardView, CardView secondCardView,
			LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
			RecyclerView recyclerView, View divider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstCardView = firstCardView;
		this.secondCardView = secondCardView;
		this.firstLinearLayout = firstLinearLayout;
		this.secondLinearLayout = secondLinearLayout;
		this.recyclerView = recyclerView;
		this.divider = divider;
	}

	@NonNull
	public static FragmentTabletAnalysisBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Same as calling the four-argument overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentTabletAnalysisBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		return inflateInternal(inflater, R.layout.fragment_tablet_analysis, root, attachToRoot, component);
	}
}
