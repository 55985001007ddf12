package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramMembershipContractTermsResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Terms of the membership contract.
 */
public class PartnershipProgramMembershipContractTermsEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramMembershipContractTermsResponse>> {
}
