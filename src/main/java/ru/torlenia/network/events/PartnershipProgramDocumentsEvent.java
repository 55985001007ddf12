package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramDocumentsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Documents the account still has to upload.
 */
public class PartnershipProgramDocumentsEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramDocumentsResponse>> {
}
