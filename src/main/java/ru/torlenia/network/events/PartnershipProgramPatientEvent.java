package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramPatientResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * One patient of a partnership program.
 */
public class PartnershipProgramPatientEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramPatientResponse>> {
}
