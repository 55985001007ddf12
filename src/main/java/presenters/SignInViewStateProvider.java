/*
 * Creates a new LoginViewDispatcher each time a view state is requested.
 */
package presenters;

import app.views.LoginViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SignInViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginViewDispatcher();
    }
}
