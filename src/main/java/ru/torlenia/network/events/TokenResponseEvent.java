package ru.torlenia.network.events;

import ru.torlenia.network.AccessToken;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of oauth/token: the issued token pair.
 */
public class TokenResponseEvent extends BaseResponseEvent<AccessToken> {
}
