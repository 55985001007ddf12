package app.views;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * View state part shared by the ErrorLoaderView dispatchers that carry no loader or retry command of
 * their own: records and forwards showLoader and handleRetry as MessageViewState does showMessage and setProgress.
 */
public abstract class ErrorLoaderViewState<V extends ErrorLoaderView> extends MessageViewState<V> implements ErrorLoaderView {

    @Override
    public void showLoader() {
        apply(new ViewCommand<V>("showLoader", AddToEndSingleStrategy.class) {
            @Override
            public void apply(V view) {
                view.showLoader();
            }
        });
    }

    @Override
    public void handleRetry() {
        apply(new ViewCommand<V>("handleRetry", AddToEndSingleStrategy.class) {
            @Override
            public void apply(V view) {
                view.handleRetry();
            }
        });
    }
}
