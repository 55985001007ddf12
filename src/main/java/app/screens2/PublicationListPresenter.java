/*
 * Loads a product's publications from the repository when the first view attaches and pushes the
 * list to the view state. The read happens synchronously inside that attach call. A tapped item
 * opens its source URL in a browser only when the URL is not blank.
 */
package app.screens2;

import java.util.ArrayList;

import app.common.StringUtils;
import app.database.GedeonProductRepository;
import app.ui.base.ReattachAwarePresenter;

import ru.torlenia.models.GedeonProductPublication;

import ui.events.PublicationsListener;

public class PublicationListPresenter extends ReattachAwarePresenter<PublicationsListener> {

    private final int productId;
    private final GedeonProductRepository publicationSource;

    public PublicationListPresenter(int productId, GedeonProductRepository publicationSource) {
        this.productId = productId;
        this.publicationSource = publicationSource;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs once per presenter on the first attach; later reattaches get the list back through
        // the view state.
        ArrayList<GedeonProductPublication> list = publicationSource.getPublications(productId);
        getViewState().showPublications(list);
    }

    public void openSourceUrl(GedeonProductPublication item) {
        // Items without a usable URL are ignored silently, and the view is not told.
        if (StringUtils.isNotBlank(item.getSourceUrl())) {
            getViewState().openPublicationSourceUrlInBrowser(item.getSourceUrl());
        }
    }
}
