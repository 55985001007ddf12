package ru.torlenia.network.events;

import ru.torlenia.network.response.TelvaTixSpecializationsResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Specializations the partnership programs can be filtered by.
 */
public class PartnershipProgramSpecializationsEvent extends BaseResponseEvent<DataWrapperResponse<TelvaTixSpecializationsResponse>> {
}
