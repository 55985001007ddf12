package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramCreatePatientResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * The patient just added to a partnership program.
 */
public class PartnershipProgramCreatePatientEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramCreatePatientResponse>> {
}
