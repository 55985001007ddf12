package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramCreateRequestResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * The join request just created.
 */
public class PartnershipProgramCreateRequestEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramCreateRequestResponse>> {
}
