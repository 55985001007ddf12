package ru.torlenia.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import data.AuthStorage;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.AccountApiClient;
import ru.torlenia.network.error.ApiErrorThrowable;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshInterceptorTest {

    private final StubServer server;

    public TokenRefreshInterceptorTest() throws IOException {
        server = StubServer.shared();
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRepeated() throws IOException {
        String email = UUID.randomUUID() + "@example.org";
        AccessToken first = signUp(email);
        AuthStorage.getInstance().saveToken(first);
        server.expireAccessTokens();
        int before = server.received().size();

        String got = new AccountApiClient().getAccount().getFirst().getEmail();

        assertEquals(email, got);
        assertEquals(1, server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.equals("POST /oauth/token")).count());
        assertNotEquals(first.getAccessToken(), AuthStorage.getInstance().getToken().getAccessToken());
    }

    @Test
    public void refusedRefreshSignsOutAndOpensTheStart() {
        AuthStorage.getInstance().saveToken(new AccessToken("gone", "bearer", 7200, "gone-too", 0));

        assertThrows(ApiErrorThrowable.class, () -> new AccountApiClient().getAccount());

        assertFalse(AuthStorage.getInstance().hasToken());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
    }

    private AccessToken signUp(String email) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/v1/accounts").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String body = "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"doctor\":{\"first_name\":\"Анна\","
                + "\"profession_status_id\":1,\"city_id\":1,\"specializations\":[{\"id\":1,\"main\":true}]}}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), AccessToken.class);
        }
    }
}
