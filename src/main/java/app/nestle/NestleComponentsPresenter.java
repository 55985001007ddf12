/*
 * Loads the components of one diet from PartnerProductDatabase and passes them to the view state.
 * The load happens when the presenter's first view attaches, and the list reaches the view through
 * showComponents.
 */
package app.nestle;

import app.database.PartnerProductDatabase;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.NestleComponentsView;

import java.util.List;

import ru.torlenia.models.NestleComponent;

public class NestleComponentsPresenter extends SkipFirstUpdatePresenter<NestleComponentsView> {

    private final PartnerProductDatabase repository;
    private final int dietId;

    public NestleComponentsPresenter(int dietId, PartnerProductDatabase repository) {
        this.dietId = dietId;
        this.repository = repository;
    }

    @Override
    protected void onFirstViewAttach() {
        List<NestleComponent> items = repository.getComponents(dietId);
        getViewState().showComponents(items);
    }
}
