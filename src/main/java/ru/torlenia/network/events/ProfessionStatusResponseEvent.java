package ru.torlenia.network.events;

import ru.torlenia.network.response.ProfessionStatusResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Profession statuses with their specializations.
 */
public class ProfessionStatusResponseEvent extends BaseResponseEvent<DataWrapperResponse<ProfessionStatusResponse>> {
}
