/*
 * Gives Moxy a new FaqViewDispatcher as the view state each time the FAQ screen asks for one.
 */
package app.screens;

import app.insurance.view.FaqViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FaqScreenFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FaqViewDispatcher();
    }
}
