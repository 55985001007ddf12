package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramAccountingDocumentResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * One accounting document.
 */
public class PartnershipProgramAccountingDocumentEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramAccountingDocumentResponse>> {
}
