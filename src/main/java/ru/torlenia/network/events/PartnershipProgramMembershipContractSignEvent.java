package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramMembershipContractSignResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Result of signing the membership contract.
 */
public class PartnershipProgramMembershipContractSignEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramMembershipContractSignResponse>> {
}
