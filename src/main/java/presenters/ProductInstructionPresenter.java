/*
 * Looks up a product by id in the local database when the view first attaches, then reads the
 * instruction text by the product's instruction id and shows it. Both reads happen synchronously
 * in that order, since the second needs the first one's result.
 */
package presenters;

import app.ui.base.SkipFirstUpdatePresenter;
import app.database.PartnerProductDatabase;
import ru.torlenia.models.NestleProduct;
import app.views.InstructionsView;

public class ProductInstructionPresenter extends SkipFirstUpdatePresenter<InstructionsView> {
    private final int productId;
    private final PartnerProductDatabase instructionRepository;

    public ProductInstructionPresenter(int productId, PartnerProductDatabase instructionRepository) {
        this.productId = productId;
        this.instructionRepository = instructionRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        final NestleProduct product = instructionRepository.getProduct(productId);
        final String instructions = instructionRepository.getInstructionText(product.getInstructionId());

        getViewState().showInstructions(instructions);
    }
}
