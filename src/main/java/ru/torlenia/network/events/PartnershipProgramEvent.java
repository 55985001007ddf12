package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * One partnership program.
 */
public class PartnershipProgramEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramResponse>> {
}
