package app.views;

/**
 * Adds dialog, progress, size, empty-state and message calls to ErrorLoaderView.
 */
public interface StatusView extends ErrorLoaderView {

    void hideDialog();

    void showDialog();

    void showEmpty();

    void showSize(long size);

    void showMessage(String message);

    void hideContent();

    void showProgress();

    void hideProgress();
}
