package ru.torlenia.network.events;

import ru.torlenia.models.sms.CheckSmsCodeResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * Ответ на запрос проверки кода из СМС
 */
public class CheckSmsCodeResponseEvent extends BaseResponseEvent<DataWrapperResponse<CheckSmsCodeResponse>> {
}
