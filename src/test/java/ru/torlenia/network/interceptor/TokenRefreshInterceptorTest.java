/*
 * Checks how token refresh behaves for AccountApiClient calls against a stub server that is reset
 * before each test. An expired access token leads to one POST to /oauth/token and a repeat of the
 * call with the new token. A refresh token the server refuses clears the saved token, starts
 * InitActivity and surfaces the server's 401 as an ApiErrorThrowable.
 */
package ru.torlenia.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.UUID;

import app.fragments.StubAccounts;
import data.AuthStorage;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.AccountApiClient;
import ru.torlenia.network.error.ApiErrorThrowable;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshInterceptorTest {

    private StubServer server;

    @Before
    public void reset() throws IOException {
        server = StubAccounts.reset();
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRepeated() throws IOException {
        // A random email gives each run its own account.
        String email = UUID.randomUUID() + "@example.org";
        AccessToken first = StubAccounts.signUp(server, email, "secret1");
        AuthStorage.getInstance().saveToken(first);
        server.expireAccessTokens();
        // Requests logged before this point are left out, so only those made by getAccount are
        // counted.
        int before = server.received().size();

        String got = new AccountApiClient().getAccount().getFirst().getEmail();

        assertEquals(email, got);
        // Exactly one refresh: the expired token is renewed once before the call is repeated.
        assertEquals(1, server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.equals("POST /oauth/token")).count());
        assertNotEquals(first.getAccessToken(), AuthStorage.getInstance().getToken().getAccessToken());
    }

    @Test
    public void refusedRefreshSignsOutAndOpensTheStart() {
        // Both tokens are unknown to the freshly reset server, so the call is refused and so is
        // the refresh.
        AuthStorage.getInstance().saveToken(new AccessToken("gone", "bearer", 7200, "gone-too", 0));

        assertThrows(ApiErrorThrowable.class, () -> new AccountApiClient().getAccount());

        assertFalse(AuthStorage.getInstance().hasToken());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedRefreshReportsTheServersUnauthorizedAnswer() {
        AuthStorage.getInstance().saveToken(new AccessToken("gone", "bearer", 7200, "gone-too", 0));

        ApiErrorThrowable thrown = assertThrows(ApiErrorThrowable.class, () -> new AccountApiClient().getAccount());

        assertEquals(401, thrown.getError().getCode());
        assertEquals("Требуется авторизация", thrown.getError().getMessage());
    }

}
