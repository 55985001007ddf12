/*
 * On the first view attach, tells the view state to open the slides screen for the presentation id
 * given to the constructor.
 */
package slides;

import app.slides.SlidesScreenView;

import app.ui.base.SkipFirstUpdatePresenter;

public class PresentationIdPresenter extends SkipFirstUpdatePresenter<SlidesScreenView> {

    private final String presentationId;

    public PresentationIdPresenter(String presentationId) {
        this.presentationId = presentationId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showSlidesViewScreen(presentationId);
    }
}
