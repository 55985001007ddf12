/*
 * Declares the call that opens the slides screen for a group id.
 */
package app.slides;

import app.views.MessageView;

public interface SlidesScreenView extends MessageView {

    void showSlidesViewScreen(final String groupId);
}
