/*
 * Supplies the Moxy view state for the specializations screen, a new DocumentsViewProxy on each
 * call.
 */
package partnership;

import app.views.DocumentsViewProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SpecializationsScreen extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DocumentsViewProxy();
    }
}
