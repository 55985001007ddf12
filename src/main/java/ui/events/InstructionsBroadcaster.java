package ui.events;

/**
 * Forwards each InstructionsListener call to every listener in b, passing the event to a.b before
 * delivery and to a.a after.
 */
public class InstructionsBroadcaster extends g2.a_2<InstructionsListener> implements InstructionsListener {

    public class ShowInstructionsEvent extends g2.b_2<InstructionsListener> {
        public final String text;

        ShowInstructionsEvent(String text) {
            super("showInstructions", h2.a_2.class);
            this.text = text;
        }

        @Override
        public void a(InstructionsListener viewInstructions) {
            viewInstructions.showInstructions(text);
        }
    }

    @Override
    public void showInstructions(String text) {
        ShowInstructionsEvent event = new ShowInstructionsEvent(text);
        a.b(event);
        // When b is null or empty, this returns after a.b, so a.a is never called.
        if (b == null || b.isEmpty()) {
            return;
        }
        for (InstructionsListener listener : b) {
            listener.showInstructions(text);
        }
        a.a(event);
    }
}
