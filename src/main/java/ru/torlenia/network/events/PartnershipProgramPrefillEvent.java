package ru.torlenia.network.events;

import ru.torlenia.models.telvatix.PartnershipProgramPrefillInfo;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Prefilled data for a join request to a partnership program.
 */
public class PartnershipProgramPrefillEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramPrefillInfo>> {
}
