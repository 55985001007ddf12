/*
 * Handles incoming FCM messages and token refreshes. A message with any data goes to
 * handleDataMessage. A "cmd" of email_confirmed there stores the confirmation time and email, logs
 * an analytics event and sends a local broadcast. Without "cmd", the JSON in "action" becomes a
 * PushPayload, and NotificationIntentFactory turns it into the tap target. Partner-program types
 * are also posted to EventBus. The notification text comes from the message's notification block,
 * or else from the "header" and "alert" data keys. A message with only a notification block opens
 * MainActivity. onNewToken stores the token only while the user is authorized.
 */
package ru.torlenia.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import auth.TokenStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import json.JsonToMapParser;

import org.greenrobot.eventbus.EventBus;

import data.TokenRepository;

import ru.torlenia.R;
import ru.torlenia.models.eventbus.PartnerProgramUpdateEvent;
import ru.torlenia.models.eventbus.PartnerProgramsAccountingDocumentUpdateEvent;
import ru.torlenia.models.eventbus.PartnerProgramsMembershipContractUpdateEvent;
import ru.torlenia.ui.activity.MainActivity;

import app.core.AnalyticsHelper;
import app.core.DateFormatter;
import app.core.LocalBroadcasts;
import app.core.AccountPreferences;

public class MyFirebaseMessagingService extends InjectingFirebaseService {

    /**
     * Filled by injectMembers during onCreate; receives the refreshed token in onNewToken.
     */
    @Inject
    TokenStore tokenRepository;
    /**
     * Queried in onNewToken to decide whether the new token is stored or dropped.
     */
    @Inject
    TokenRepository authManager;

    /**
     * Title and body are set only when non-null. Every call posts with notification id 1, so a
     * newer notification replaces one that is still shown.
     */
    private void showNotification(@Nullable String title, @Nullable String body, PendingIntent pIntent) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_default_id))
                .setSmallIcon(R.drawable.ic_app_notification);

        if(title != null){
            notificationBuilder.setContentTitle(title);
        }
        if(body != null){
            notificationBuilder.setContentText(body);
        }

        // The big-text style gets the body even when it is null, in which case the expanded view
        // has no extra text.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notificationBuilder.build());

    }

    /**
     * Used for notification-only messages. Tapping reopens MainActivity with CLEAR_TOP, and the
     * one-shot flags let the PendingIntent fire only once.
     */
    private void showBodyNotification(RemoteMessage.Notification pNotify) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                intent,
                NotificationIntentFactory.flagsOneShot);

        showNotification(pNotify.getTitle(), pNotify.getBody(), pendingIntent);
    }

    private void handleDataMessage(RemoteMessage pRemoteMessage) {
        Map<String, String> payloadMap = pRemoteMessage.getData();
        // When "cmd" is present it takes priority over everything else. A non-null cmd other than
        // email_confirmed is dropped with no notification and no event.
        String cmd = payloadMap.get("cmd");
        if (cmd != null) {
            if (cmd.equals("email_confirmed")) {
                String confirmedEmail = payloadMap.get("email");
                Logger.d("MyFirebaseMsgService", "Handle cmd - email_confirmed for " + confirmedEmail);

                // Confirmation time is the current device time, with milliseconds and zone offset.
                String datetimeString = DateFormatter.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                AccountPreferences.getInstance().setAccountConfirmedAt(datetimeString);
                AccountPreferences.getInstance().setAccountEmail(confirmedEmail);

                AnalyticsHelper.getInstance().logEvent("email_confirmed");

                LocalBroadcasts.send("action_email_confirmed");
            }
        } else {
            JsonToMapParser jsonToMapParser = new JsonToMapParser();

            // If "action" is absent, parse receives null and yields BY_DEFAULTS with no id, so
            // buildIntent falls back to the plain main-screen intent.
            PushPayload payload = PushPayload.parse(payloadMap.get("action"), jsonToMapParser);
            PendingIntent pendingIntent = NotificationIntentFactory.getInstance(this).buildIntent(payload);

            //모든 Notification 정보
            RemoteMessage.Notification notify = pRemoteMessage.getNotification();

            // These events are posted whether or not a notification ends up shown; the two
            // id-carrying events pass the raw string id, which may be null.
            if (payload.getType() == PushActionType.PARTNER_PROGRAMS_MEMBERSHIP_CONTRACT){
                EventBus.getDefault().post(new PartnerProgramsMembershipContractUpdateEvent());
            } else if (payload.getType() == PushActionType.PARTNER_PROGRAMS){
                EventBus.getDefault().post(new PartnerProgramUpdateEvent(payload.getId()));
            } else if (payload.getType() == PushActionType.PARTNER_PROGRAMS_ACCOUNTING_DOCUMENTS){
                EventBus.getDefault().post(new PartnerProgramsAccountingDocumentUpdateEvent(payload.getId()));
            }

            if (notify != null)
                showNotification(notify.getTitle(), notify.getBody(), pendingIntent);
            else {
                // A missing notification block is recorded as a non-fatal Crashlytics exception.
                // The header/alert fallback then shows a notification only when both keys are
                // present.
                FirebaseCrashlytics.getInstance().recordException(new Exception("RemoteMessage.Notification empty. Try to use header and alert."));

                String header = payloadMap.get("header");
                String alert = payloadMap.get("alert");
                if (header != null && alert != null)
                    showNotification(header, alert, pendingIntent);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage pRemoteMessage) {
        Logger.t("MyFirebaseMsgService").d("From: " + pRemoteMessage.getFrom());
        Logger.t("MyFirebaseMsgService").d("Type: " + pRemoteMessage.getMessageType());

        // Check if the message contains a data payload.
        Map<String, String> data = pRemoteMessage.getData();
        // Data wins: a message carrying both data and a notification block goes through
        // handleDataMessage, which then uses that block's title and body.
        if (data != null && data.size() > 0) {
            Logger.t("MyFirebaseMsgService").d("Data payload: " + data);
            handleDataMessage(pRemoteMessage);
        }
        // Otherwise check if the message contains a notification payload.
        else if (pRemoteMessage.getNotification() != null) {
            Logger.t("MyFirebaseMsgService").d("Message Notification Body: " + pRemoteMessage.getNotification().getBody());
            showBodyNotification(pRemoteMessage.getNotification());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.t("MyFirebaseMsgService").d("onNewToken");
        // When not authorized, the token is only logged and not stored anywhere here.
        if (authManager.isAuthorized()) {
            tokenRepository.setToken(token);
        }
    }
}
