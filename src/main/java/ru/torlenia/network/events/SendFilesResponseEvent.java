package ru.torlenia.network.events;

import okhttp3.ResponseBody;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * One file uploaded to its presigned form.
 */
public class SendFilesResponseEvent extends BaseResponseEvent<ResponseBody> {
}
