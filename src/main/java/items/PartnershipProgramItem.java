package items;

import ru.torlenia.models.telvatix.PartnershipProgram;

/**
 * A partnership program row of the programs list.
 */
public class PartnershipProgramItem extends ListItem {

    private final PartnershipProgram program;

    public PartnershipProgramItem(PartnershipProgram program) {
        this.program = program;
    }

    public PartnershipProgram getProgram() {
        return program;
    }
}
