/*
 * Adds one text-taking void call to those inherited from MessageView.
 */
package app.views;

public interface InstructionsView extends MessageView {

    void showInstructions(String text);
}
