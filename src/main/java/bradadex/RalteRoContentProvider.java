/*
 * Gives Moxy a new CategoryListViewBroadcaster view state on each call.
 */
package bradadex;

import raltero.view.CategoryListViewBroadcaster;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies a new view state instance.
 */
public class RalteRoContentProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CategoryListViewBroadcaster();
	}
}
