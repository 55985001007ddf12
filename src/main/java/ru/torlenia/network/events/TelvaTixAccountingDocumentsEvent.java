package ru.torlenia.network.events;

import ru.torlenia.network.response.TelvaTixAccountingDocumentsResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Accounting documents of the partnership programs.
 */
public class TelvaTixAccountingDocumentsEvent extends BaseResponseEvent<DataWrapperResponse<TelvaTixAccountingDocumentsResponse>> {
}
