package app.views;

import java.io.File;

/**
 * Signing screen contract. All methods are one-way view updates with no return value.
 */
public interface DocumentSignView extends MessageView{
    void hideSignProgress();

    void showSignError(String message);

    void showSignSuccess();

    void showSignSkipped();

    void setRotation(int alpha);

    void setSignEnabled(boolean isEnabled);

    void showSignRetry();

    void setSignVisible(boolean isVisible);

    void openFile(File file);
}
