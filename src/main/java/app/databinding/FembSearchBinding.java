/*
 * Declares the views of the fragment_femb_search layout (a card, a content layout, a progress bar
 * and a nested search-bar binding) and inflates that layout through data binding; subclasses fill
 * the fields. The three-argument inflate uses the default binding component and delegates to the
 * deprecated overload, which casts what ViewDataBinding.inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;

/**
 * Base for fragment_femb_search. searchBar is a nested binding for the search bar, not a plain
 * view.
 */
public abstract class FembSearchBinding extends ViewDataBinding {

	public final CardView cardView;
	public final ConstraintLayout contentLayout;
	public final ProgressBar progressBar;
	public final ListWithErrorBinding searchBar;

	/**
	 * The fields are final and set only here, so the views can't be swapped after construction.
	 */
	protected FembSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ConstraintLayout contentLayout, ProgressBar progressBar, ListWithErrorBinding searchBar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.contentLayout = contentLayout;
		this.progressBar = progressBar;
		this.searchBar = searchBar;
	}

	public static FembSearchBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
		return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FembSearchBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
		return (FembSearchBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.fragment_femb_search, viewGroup, attachToRoot, component);
	}

}
