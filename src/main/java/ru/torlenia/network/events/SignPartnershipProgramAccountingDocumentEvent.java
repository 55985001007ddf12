package ru.torlenia.network.events;

import ru.torlenia.network.response.PartnershipProgramAccountingDocumentSignResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Result of signing an accounting document.
 */
public class SignPartnershipProgramAccountingDocumentEvent extends BaseResponseEvent<DataWrapperResponse<PartnershipProgramAccountingDocumentSignResponse>> {
}
