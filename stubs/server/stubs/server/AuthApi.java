// Stand-in for the app's OAuth server: POST oauth/token (password, social and refresh_token grants) and POST oauth/revoke.
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

final class AuthApi {

    /**
     * Seconds. Token lifetimes are set to now plus 7200 × 1000 ms, which is two hours.
     */
    private static final int EXPIRES_IN = 7200;

    private static final class Token {
        String access;
        String refresh;
        int accountId;
        long expiresAt;
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /**
     * Both maps hold the same Token objects. forget and revokeAll remove a pair from both, so a
     * pair is never left in only one.
     */
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();

    AuthApi(StubServer server) {
        this.server = server;
        server.route("POST", "/oauth/token", false, this::token);
        server.route("POST", "/oauth/revoke", false, this::revoke);
    }

    private Exchange.Reply token(Exchange ex) {
        String grant = ex.str("grant_type");
        AccountsApi.Account account;
        if ("refresh_token".equals(grant)) {
            // The old pair is dropped before the new one is issued, so each refresh token works
            // once. An unknown refresh token, or one whose account was deleted, ends in the 401
            // below.
            Token old = byRefresh.get(ex.str("refresh_token"));
            if (old != null) forget(old);
            account = old == null ? null : server.accounts.byId(old.accountId);
        } else if ("password".equals(grant) && ex.str("provider") != null) {
            // Sign-in through a social network: the provider's uid and token stand for the login.
            account = server.accounts.social(ex.str("provider"), ex.str("uid"), ex.str("token"));
        } else if ("password".equals(grant)) {
            account = server.accounts.withPassword(ex.str("username"), ex.str("password"));
        } else {
            return Exchange.error(400, "Неподдерживаемый способ входа");
        }
        // Every grant whose account cannot be resolved gets the same 401.
        if (account == null) return Exchange.error(401, "Неверные данные для входа");
        return Exchange.ok(issue(account));
    }

    private Exchange.Reply revoke(Exchange ex) {
        // Only access tokens are looked up. An unknown token still gets an empty success reply.
        Token token = byAccess.get(ex.str("token"));
        if (token != null) forget(token);
        return Exchange.ok(new JsonObject());
    }

    /** A new token pair for the account, in the form oauth/token answers with. */
    JsonObject issue(AccountsApi.Account account) {
        Token token = new Token();
        token.access = secret();
        token.refresh = secret();
        token.accountId = account.id;
        // In milliseconds, to match System.currentTimeMillis in accountFor.
        token.expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        byAccess.put(token.access, token);
        byRefresh.put(token.refresh, token);
        // created_at is in seconds.
        return Exchange.obj("access_token", token.access, "token_type", "bearer", "expires_in", EXPIRES_IN,
                "refresh_token", token.refresh, "created_at", System.currentTimeMillis() / 1000);
    }

    /** The account of a live "Bearer <token>" header, or null. */
    AccountsApi.Account accountFor(String header) {
        // The "Bearer " prefix is 7 characters and matched ignoring case, and the rest is trimmed.
        // An expired token gives null but stays in the map.
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Token token = byAccess.get(header.substring(7).trim());
        if (token == null || token.expiresAt < System.currentTimeMillis()) return null;
        return server.accounts.byId(token.accountId);
    }

    void revokeAll(int accountId) {
        // Removing through values() drops the map entries themselves.
        byAccess.values().removeIf(token -> token.accountId == accountId);
        byRefresh.values().removeIf(token -> token.accountId == accountId);
    }

    void expireAll() {
        // Only access tokens are expired. The refresh grant never checks expiresAt, so refreshing
        // still works afterwards.
        byAccess.values().forEach(token -> token.expiresAt = 0);
    }

    private String secret() {
        // 16 random bytes give a 32-character hex string.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private void forget(Token token) {
        byAccess.remove(token.access);
        byRefresh.remove(token.refresh);
    }
}
