/*
 * Moxy view contract for showing a message and an integer progress.
 */
package app.views;

import moxy.MvpView;

public interface MessageView extends MvpView {
    void showMessage(String message);

    void setProgress(int progress);
}
