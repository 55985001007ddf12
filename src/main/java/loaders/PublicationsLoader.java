/*
 * Presenter that loads a product's publications from GedeonProductRepository once, when its first
 * view attaches, and pushes them to the view state. A click on a publication asks the view to open
 * its source URL.
 */
package loaders;

import java.util.ArrayList;

import app.core.StringUtils;
import app.database.GedeonProductRepository;
import app.mvp.PublicationsView;
import app.ui.base.SkipFirstUpdatePresenter;

import ru.torlenia.models.GedeonProductPublication;

public class PublicationsLoader extends SkipFirstUpdatePresenter<PublicationsView> {

    private final int id;
    private final GedeonProductRepository repository;

    public PublicationsLoader(
            int id,
            GedeonProductRepository repository) {
        this.id = id;
        this.repository = repository;
    }


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Loaded synchronously and only on the first attach; later attaches do not query the
        // repository again.
        ArrayList<GedeonProductPublication> publications = repository.getPublications(id);
        getViewState().showPublications(publications);
    }


    public void onPublicationClick(GedeonProductPublication publication) {
        // Publications with a blank source URL ignore clicks.
        if (StringUtils.isNotBlank(publication.getSourceUrl())) {
            getViewState().openUrl(publication.getSourceUrl());
        }
    }
}
