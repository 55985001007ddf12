/*
 * Presenter that reads the use instructions for one product id from the repository when its first
 * view attaches and passes the text to the view.
 */
package loaders;

import app.database.GedeonProductRepository;
import app.mvp.TitleView;
import app.ui.base.SkipFirstUpdatePresenter;

public class TitleLoader extends SkipFirstUpdatePresenter<TitleView> {

    private final int id;
    private final GedeonProductRepository repository;


    public TitleLoader(
            int id,
            GedeonProductRepository repository) {
        this.id = id;
        this.repository = repository;
    }


    @Override
    protected void onFirstViewAttach() {
        // Fetched synchronously once per presenter; later attaches do not reload it.
        String instruction = repository.getUseInstructions(id);
        getViewState().showInstructions(instruction);
    }
}
