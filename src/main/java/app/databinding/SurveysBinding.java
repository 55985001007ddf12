/*
 * Declares the views of the fragment_surveys layout (an empty-state view, a recycler list, a
 * content layout, a preloader and a swipe-to-refresh container) and inflates that layout through
 * data binding for a subclass to fill. The three-argument inflate supplies the default binding
 * component and forwards to the deprecated overload, which casts the
 * ViewDataBinding.inflateInternal result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.torlenia.R;
import ru.torlenia.views.CustomRecyclerView;
import ru.torlenia.views.ShadowPreloader;

public abstract class SurveysBinding extends ViewDataBinding {

	/**
	 * Typed as plain View, so a subclass may pass any view class for it.
	 */
	public final View emptyView;
	public final CustomRecyclerView recyclerView;
	public final ConstraintLayout contentLayout;
	public final ShadowPreloader preloader;
	public final SwipeRefreshLayout refreshLayout;

	protected SurveysBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, CustomRecyclerView recyclerView, ConstraintLayout contentLayout, ShadowPreloader preloader, SwipeRefreshLayout refreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
		this.contentLayout = contentLayout;
		this.preloader = preloader;
		this.refreshLayout = refreshLayout;
	}

	public static SurveysBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SurveysBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
		return (SurveysBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.fragment_surveys, viewGroup, attachToRoot, component);
	}

}
