/*
 * Gives Moxy the view state for an article screen by returning a new ArticlePresenter on each
 * call.
 */
package loaders;

import app.mvp.ArticlePresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ArticleLoaderFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ArticlePresenter();
    }
}
