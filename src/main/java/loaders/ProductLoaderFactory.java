/*
 * Gives Moxy the view state for a product screen by returning a new ProductPresenter on each call.
 */
package loaders;

import app.mvp.ProductPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProductLoaderFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductPresenter();
    }
}
