package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramPatientsResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Patients of one partnership program.
 */
public class PartnershipProgramPatientsEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramPatientsResponse>> {
}
