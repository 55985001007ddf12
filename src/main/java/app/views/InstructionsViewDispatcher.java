package app.views;

/**
 * Hands each call to every view in b and wraps it in a command whose a(view) repeats the same call
 * with the same stored text.
 */
public class InstructionsViewDispatcher extends s1.a_2<InstructionsView>
        implements InstructionsView {

    @Override
    public void showInstructions(String instruction) {
        ShowInstructionsCommand command = new ShowInstructionsCommand(instruction);
        // a.b gets the command even when no view is attached. a.a runs only after all views have
        // handled it, and never when b is null or empty.
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (InstructionsView view : b) {
                view.showInstructions(instruction);
            }
            a.a(command);
        }
    }

    public class ShowInstructionsCommand extends s1.b_2<InstructionsView> {

        public final String text;

        ShowInstructionsCommand(String text) {
            super("showInstructions", t1.a_2.class);
            this.text = text;
        }

        @Override
        public void a(InstructionsView view) {
            view.showInstructions(this.text);
        }
    }
}
