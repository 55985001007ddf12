/*
 * A view contract with one call that displays the given instructions text.
 */
package ui.events;

import ui.profile.BaseSectionsView;

public interface InstructionsListener extends BaseSectionsView {
    void showInstructions(String text);
}
