/*
 * Maps each agreement of a partnership program request to a list item labelled with its title. It
 * passes true as the middle constructor flag and keeps the agreement as data.
 */
package mappers;

import mapping.ListMapper;
import items.ListItem2;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;

public class PartnershipAgreementMapper extends ListMapper<PartnershipProgramRequestAgreement, ListItem2<PartnershipProgramRequestAgreement>> {

    @Override
    public ListItem2<PartnershipProgramRequestAgreement> map (PartnershipProgramRequestAgreement item){
        return new ListItem2<>(item.getTitle(), true, item);
    }
}
