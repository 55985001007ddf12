/*
 * List mapper that wraps each partnership program model in its own item type, one item per
 * program.
 */
package mappers;

import mapping.ListMapper;
import items.PartnershipProgramItem;
import ru.torlenia.models.telvatix.PartnershipProgram;

public class PartnershipProgramMapper extends ListMapper<PartnershipProgram, PartnershipProgramItem> {
    @Override
    public PartnershipProgramItem map(PartnershipProgram partnershipProgram) {
        return new PartnershipProgramItem(partnershipProgram);
    }
}
