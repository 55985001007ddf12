/*
 * Calls MyFirebaseMessagingService's callbacks directly on a Robolectric-built service: a data
 * push that becomes a notification, a command push that changes the stored profile and shows
 * nothing, and a token change that is sent to the stub server. Before each test
 * StubAccounts.reset() clears state and the returned server is kept so its received requests can
 * be checked. Messages are built from alternating key/value strings through the RemoteMessage
 * Bundle constructor.
 */
package ru.torlenia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.core.AccountPreferences;
import app.fragments.StubAccounts;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.ui.activity.MainActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /**
     * Pairs alternate key, value; message("cmd", "email_confirmed", "email", "x") puts two
     * strings, and an odd count throws on pairs[i + 1].
     */
    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return new RemoteMessage(bundle);
    }

    /** A data push with header/alert shows a notification whose tap opens the section its action names. */
    @Test
    public void pushShowsNotificationOpeningItsSection() throws Exception {
        // create() runs the service's onCreate before the callback is invoked.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("header", "Справочники", "alert", "Добавлен раздел",
                "action", "{\"type\":\"handbooks\"}"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted for this push is looked up under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Добавлен раздел", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent saved in the content PendingIntent must open MainActivity with the
        // section the action names.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The action JSON type "handbooks" must arrive as the HANDBOOKS menu item preselected on
        // MainActivity.
        assertEquals(NavigationMenuItemType.HANDBOOKS, tap.getSerializableExtra("PARAM_PRESELECTED_MENU_ITEM_TYPE"));
    }

    /** The email_confirmed command updates the stored profile and shows nothing. */
    @Test
    public void emailConfirmedUpdatesProfile() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("cmd", "email_confirmed", "email", "doc@example.org"));

        assertEquals("doc@example.org", AccountPreferences.getInstance().getAccountEmail());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A command push must post no notification at all.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** A new token of a signed-in user goes to accounts/fcm_token. */
    @Test
    public void newTokenIsSentToServer() throws Exception {
        StubAccounts.signedIn();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("new-token");

        // The PUT is sent off the main thread, so the test waits for it before asserting.
        StubAccounts.await(() -> server.received().contains("PUT /api/v1/accounts/fcm_token"));
        assertTrue(server.received().contains("PUT /api/v1/accounts/fcm_token"));
    }
}
