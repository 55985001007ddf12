package ru.torlenia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.AccountPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import data.AuthStorage;
import ru.torlenia.network.AccessToken;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.shared();
    }

    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return new RemoteMessage(bundle);
    }

    /** A data push with header/alert shows a notification whose tap opens the section its action names. */
    @Test
    public void pushShowsNotificationOpeningItsSection() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("header", "Справочники", "alert", "Добавлен раздел",
                "action", "{\"type\":\"handbooks\"}"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Добавлен раздел", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(NavigationMenuItemType.HANDBOOKS, tap.getSerializableExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE"));
    }

    /** The email_confirmed command updates the stored profile and shows nothing. */
    @Test
    public void emailConfirmedUpdatesProfile() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("cmd", "email_confirmed", "email", "doc@example.org"));

        assertEquals("doc@example.org", AccountPreferences.getInstance().getAccountEmail());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** A new token of a signed-in user goes to accounts/fcm_token. */
    @Test
    public void newTokenIsSentToServer() throws Exception {
        JsonObject tokens = post("/api/v1/accounts",
                "{\"email\":\"push@example.org\",\"password\":\"secret1\",\"doctor\":{\"first_name\":\"Анна\"}}");
        AuthStorage.getInstance().saveToken(new Gson().fromJson(tokens, AccessToken.class));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("new-token");

        for (int i = 0; i < 50 && !server.received().contains("PUT /api/v1/accounts/fcm_token"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(server.received().contains("PUT /api/v1/accounts/fcm_token"));
    }

    private static JsonObject post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
