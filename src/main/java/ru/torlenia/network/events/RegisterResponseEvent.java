package ru.torlenia.network.events;

import ru.torlenia.network.response.RegisterResponse;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of sign-up: the token pair and the new account.
 */
public class RegisterResponseEvent extends BaseResponseEvent<RegisterResponse> {
}
