package ru.torlenia.network.events;

import ru.torlenia.network.response.TelvaTixResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;
import ru.torlenia.network.response.base.DataWrapperResponse;

/**
 * One page of partnership programs.
 */
public class TelvaTixEvent extends BaseResponseEvent<DataWrapperResponse<TelvaTixResponse>> {
}
