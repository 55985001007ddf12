package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramMembershipContractResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * The membership contract.
 */
public class PartnershipProgramMembershipContractEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramMembershipContractResponse>> {
}
