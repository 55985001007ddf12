/*
 * Checks for an app update through Play Core's AppUpdateManager and starts the update flow from
 * the given Activity. It starts the flow when an update is available, or when a
 * developer-triggered update is already in progress. checkForUpdate creates the manager, passes
 * installStateListener to appUpdateManager.c() and requests update info asynchronously. Successful
 * results go to onUpdateInfoReceived, which also notifies the Analytics host when an update is
 * available. Install state changes reach onInstallStateUpdated, and at status 11 completeUpdate
 * either hands over to the UpdateListener or calls the manager itself. appUpdateManager exists
 * only after checkForUpdate, so completeUpdate and release depend on that call coming first.
 */
package app.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import javax.annotation.Nullable;

import install.InstallState;
import install.InstallStateListener;
import ru.torlenia.DoctorsHandbookApplication;

public final class InAppUpdater {

    public static final String TAG = "l";

    private final Activity activity;
    private final Analytics host;

    private AppUpdateManager appUpdateManager;

    public interface UpdateListener {

        void onUpdateReady();
    }

    private UpdateListener listener;

    /**
     * Kept as one stored method reference so the same listener object is passed to both c() and
     * d() on the manager.
     */
    private final InstallStateListener installStateListener = this::onInstallStateUpdated;

    public InAppUpdater(Activity activity, Analytics host) {
        this.host = host;
        this.activity = activity;
    }

    /**
     * Ignores the info and returns 0, so every flow started here uses update type 0.
     */
    private int getUpdateType(AppUpdateInfo info) {
        return 0;
    }

    private void onUpdateInfoReceived(AppUpdateInfo info) {
        Log.d(TAG, "appUpdateInfoTask onSuccess()");
        if (info.b() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.d(TAG, "UpdateAvailability " + info.b());
            // The host is notified before the flow starts, and only for UPDATE_AVAILABLE, not when
            // an in-progress update is resumed.
            host.onUpdateAvailable();
            startUpdateFlow(activity, info, getUpdateType(info));
        } else if (info.b() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Если обновление прервалось, возобновьте его:
            startUpdateFlow(activity, info, getUpdateType(info));
        }
    }

    private static void onUpdateInfoFailure(Exception e) {
        Log.d(TAG, "appUpdateInfoTask onFailure() " + e.toString());
    }

    private static void onUpdateInfoComplete(Task<AppUpdateInfo> task) {
        Log.d(TAG, "appUpdateInfoTask onComplete()");
    }

    private void onInstallStateUpdated(InstallState installState) {
        Log.d(TAG, "InstallStatus " + installState.getStatus());
        if (installState.getStatus() == 11) {
            completeUpdate();
        }
    }

    private void completeUpdate() {
        // When an UpdateListener is set, finishing the update is left entirely to it, and the
        // manager calls below are skipped.
        if (listener != null) {
            listener.onUpdateReady();
        } else {
            appUpdateManager.a();
            appUpdateManager.d(installStateListener);
        }
    }

    private void startUpdateFlow(@Nullable Activity activity, AppUpdateInfo info, int updateModeType) {
        // With a null or finishing Activity nothing is started, and the update info is dropped.
        if ((activity != null) && !activity.isFinishing()) {
            try {
                // The flow's result comes back to this Activity's onActivityResult under request
                // code 8690.
                appUpdateManager.startUpdateFlowForResult(info, updateModeType, activity, 8690);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void checkForUpdate() {
        // The manager is built from the application instance rather than the Activity, and a new
        // one is created on every call.
        appUpdateManager = AppUpdateManagerFactory.create(DoctorsHandbookApplication.getInstance());
        appUpdateManager.c(installStateListener);

        // содержит информацию об обновлении приложения.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.b();

        // onComplete fires after either the success or the failure listener, and it only logs.
        appUpdateInfoTask
                .addOnSuccessListener(this::onUpdateInfoReceived)
                .addOnFailureListener(InAppUpdater::onUpdateInfoFailure)
                .addOnCompleteListener(InAppUpdater::onUpdateInfoComplete);
    }

    public void release() {
        appUpdateManager.a();
    }
}
