package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramMembershipContractResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * The membership contract just created.
 */
public class PartnershipProgramMembershipContractCreateEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramMembershipContractResponse>> {
}
