package ru.torlenia.network.events;

import ru.torlenia.models.UploadDocumentsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of the documents upload.
 */
public class UploadDocumentsEvent extends BaseResponseEvent<DataWrapperResponse<UploadDocumentsResponse>> {
}
