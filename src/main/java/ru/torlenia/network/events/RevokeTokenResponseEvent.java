package ru.torlenia.network.events;

import ru.torlenia.network.AccessToken;
import ru.torlenia.network.events.base.BaseResponseEvent;

/**
 * Answer of oauth/revoke.
 */
public class RevokeTokenResponseEvent extends BaseResponseEvent<AccessToken> {
}
