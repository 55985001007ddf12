/*
 * Process-wide application that records itself and a device id in static fields, then starts the
 * app's services in a fixed order. super.onCreate runs first, so injection from the base class
 * happens before anything else. Next come the saved night mode, Crashlytics, Flurry, AppMetrica,
 * the logger, the Facebook SDK, analytics user properties, startup hooks and notification
 * channels. getInstance and getAppUid return null until onCreate has run.
 */
package ru.torlenia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.flurry.android.FlurryAgent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.SettingsPrefs;

public class DoctorsHandbookApplication extends BaseTorleniaApplication {

    private static DoctorsHandbookApplication instance;
    private static String appUid;

    static {
        // Runs once when the class loads, before any instance exists. It lets vector drawables be
        // used through resource references.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26 (O), so nothing is created on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(new NotificationChannel(getString(R.string.notification_channel_default_id),
                    getString(R.string.notification_channel_default_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            // Download notifications get a separate channel with low importance. The default
            // channel uses default importance.
            channels.add(new NotificationChannel(getString(R.string.notification_channel_downloads_id),
                    getString(R.string.notification_channel_downloads_name),
                    NotificationManager.IMPORTANCE_LOW));

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService may return null, in which case no channels are created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channels);
            }
        }
    }

    public static String getAppUid() {
        return appUid;
    }

    public static DoctorsHandbookApplication getInstance() {
        return instance;
    }

    private void initYandexMetrica() {
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_key)).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }

    private void initCrashlytics() {
        // The default FirebaseApp is initialized before FirebaseCrashlytics.getInstance, which
        // needs it.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    private void initFlurry() {
        new FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(false)
                .build(this, getString(R.string.flurry_key));
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(0)
                .showThreadInfo(false)
                .tag("LOGGER")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means nothing is printed through this
                // adapter.
                return false;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appUid = AppUtils.getDeviceId(this);
        // The saved theme is applied before any activity is created, so the first screen already
        // uses it.
        AppCompatDelegate.setDefaultNightMode(SettingsPrefs.getSelectedTheme(this));
        initCrashlytics();
        initFlurry();
        initYandexMetrica();
        initLogger();
        FacebookSdk.sdkInitialize(this);
        AnalyticsHelper.getInstance().updateUserProperties();
        StartupHooks.init();
        createNotificationChannels();
    }
}
