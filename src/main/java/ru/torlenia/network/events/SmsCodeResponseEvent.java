package ru.torlenia.network.events;

import ru.torlenia.models.sms.SmsCodeResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * The SMS code that was sent: its uuid, length and resend timeout.
 */
public class SmsCodeResponseEvent extends BaseResponseEvent<DataWrapperResponse<SmsCodeResponse>> {
}
