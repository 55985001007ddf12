package data;

import ru.torlenia.network.AccessToken;

/**
 * Keeps the OAuth token of the signed-in user.
 */
public interface TokenRepository {

    void saveToken(AccessToken token);

    boolean hasToken();

    boolean isAuthorized();

    AccessToken getToken();

    void setTemporary(boolean isTemporary);
}
