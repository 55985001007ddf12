/*
 * Wraps one membership contract so the list adapter can show it as a card; the contract is fixed
 * at construction.
 */
package items;

import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;

/**
 * The membership contract card shown above the programs list.
 */
public class ContractListItem extends ListItem {

    private final PartnershipProgramMembershipContract contract;

    public ContractListItem(PartnershipProgramMembershipContract contract) {
        this.contract = contract;
    }

    public PartnershipProgramMembershipContract getContract() {
        return contract;
    }
}
