package presenters;

import app.storage.PartnerProductProvider;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.PartnerProductView;
import ru.torlenia.models.PartnerProduct;

/**
 * Shows the description of one partner product, read from the repository of its partner.
 */
public class PartnerProductPresenter extends SkipFirstUpdatePresenter<PartnerProductView> {
    private final int productId;
    private final PartnerProductProvider repository;

    public PartnerProductPresenter(int productId, PartnerProductProvider repository) {
        this.productId = productId;
        this.repository = repository;
    }

    @Override
    protected void onFirstViewAttach() {
        // An unknown id leaves the page empty.
        final PartnerProduct product = repository.getPartnerProduct(productId);
        if (product != null) {
            getViewState().showProductInfo(product.getDescription());
        }
    }
}
