package ru.torlenia.network.events;

import java.util.List;

import ru.torlenia.models.PresignedUrl;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * The presigned upload forms, one per file, in the order the files were sent.
 */
public class SendFilesInfoResponseEvent extends BaseResponseEvent<DataWrapperResponse<List<PresignedUrl>>> {
}
