package app.screens2;

import app.database.ContentDatabase;
import app.ui.base.ReattachAwarePresenter;
import ui.events.InstructionsListener;

/**
 * Shows the instructions text for one product.
 */
public class TextLoadingPresenter extends ReattachAwarePresenter<InstructionsListener> {

    private final int productId;
    private final ContentDatabase textSource;

    public TextLoadingPresenter(int productId, ContentDatabase textSource) {
        this.productId = productId;
        this.textSource = textSource;
    }

    @Override
    protected void loadData() {
        // The text is read synchronously and passed to the view as is, null included.
        String instructions = textSource.getText(productId);
        getViewState().showInstructions(instructions);
    }
}
