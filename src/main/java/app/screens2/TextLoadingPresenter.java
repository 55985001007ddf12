/*
 * Reads a product's usage instructions from the repository when the first view attaches and hands
 * the text to the view state; the read runs synchronously in that call.
 */
package app.screens2;

import app.database.GedeonProductRepository;
import app.ui.base.ReattachAwarePresenter;
import ui.events.InstructionsListener;

public class TextLoadingPresenter extends ReattachAwarePresenter<InstructionsListener> {

    private final int productId;
    private final GedeonProductRepository textSource;

    public TextLoadingPresenter(int productId, GedeonProductRepository textSource) {
        this.productId = productId;
        this.textSource = textSource;
    }

    @Override
    protected void onFirstViewAttach() {
        // The text is fetched once per presenter; later attaches receive it through the view
        // state.
        String instructions = textSource.getUseInstructions(productId);
        getViewState().showInstructions(instructions);
    }
}
