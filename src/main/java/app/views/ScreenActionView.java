/*
 * Adds two calls to MessageView: showing an action message and going back.
 */
package app.views;

public interface ScreenActionView extends MessageView {
    void showActionMessage(String message);

    void onBack();
}
