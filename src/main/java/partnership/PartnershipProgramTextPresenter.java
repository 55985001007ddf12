/*
 * Shows a text given at construction when the view first attaches. If the text is null, it calls
 * onBack instead, so no text is shown.
 */
package partnership;

import app.ui.base.SkipFirstUpdatePresenter;
import app.views.ScreenActionView;

public class PartnershipProgramTextPresenter extends SkipFirstUpdatePresenter<ScreenActionView> {

    private final String text;

    public PartnershipProgramTextPresenter(String text) {
        this.text = text;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (text != null) {
            getViewState().showMessage5(text);
        } else {
            getViewState().onBack();
        }
    }
}
