/*
 * Drives an in-app update through the Play Core update manager. checkForUpdate must run first: it
 * creates the Play manager, registers the install-state listener and asks for update info. When an
 * update is available or already in progress, startUpdate launches the Play update flow for the
 * activity. When the download finishes, completion is handed to the UpdateCallback, or, with no
 * callback, the update is installed directly and the listener removed. Other methods rely on
 * appUpdateManager having been set by checkForUpdate.
 */
package app.core;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import javax.annotation.Nullable;

import ru.torlenia.DoctorsHandbookApplication;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateManager {

    public static final String TAG = "l";
    private final AnalyticsHelper updateHost;
    private final Activity activity;

    private UpdateCallback callback;
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Kept as a field so the same listener instance is used for registerListener and
     * unregisterListener; a fresh method reference would not match the registered one.
     */
    private final InstallStateUpdatedListener installStateListener = this::onInstallStateChanged;

    public AppUpdateManager(Activity activity, AnalyticsHelper updateHost) {
        this.updateHost = updateHost;
        this.activity = activity;
    }

    /**
     * The returned int is passed to startUpdateFlowForResult in the update type argument.
     */
    private int getUpdatePriority(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        // гибкое обновление
        return 0;
    }

    private void onUpdateInfoSuccess(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        Log.d(TAG, "appUpdateInfoTask onSuccess()");

        // 2 - обновление доступно, 3 - обновление уже запущено
        if (appUpdateInfo.updateAvailability() == 2) {
            Log.d(TAG, "UpdateAvailability " + appUpdateInfo.updateAvailability());
            // The update dialog is reported to analytics only for a new update, not when a flow
            // already in progress is restarted.
            updateHost.logUpdateDialogShown();
            startUpdate(activity, appUpdateInfo, getUpdatePriority(appUpdateInfo));

        } else if (appUpdateInfo.updateAvailability() == 3) {
            // Restarts the Play update flow for an update that is already in progress.
            startUpdate(activity, appUpdateInfo, getUpdatePriority(appUpdateInfo));
        }
    }

    private static void onUpdateInfoFailure(Exception e) {
        Log.d(TAG, "appUpdateInfoTask onFailure() " + e.toString());
    }

    /**
     * Runs whether the task succeeded or failed, and only logs.
     */
    private static void onUpdateInfoComplete(Task<com.google.android.play.core.appupdate.AppUpdateInfo> task) {
        Log.d(TAG, "appUpdateInfoTask onComplete()");
    }

    private void onInstallStateChanged(InstallState installState) {
        Log.d(TAG, "InstallStatus " + installState.installStatus());
        // 11 - обновление скачано
        if (installState.installStatus() == 11) {
            completeUpdate();
        }
    }

    /**
     * Инсталлируем обновление и передаем о готовности
     */
    private void completeUpdate() {
        // With a callback set, the caller decides when to install and nothing is unregistered
        // here; without one, the update is installed at once.
        if (callback != null) {
            callback.onReadyToInstall();
        } else {
            // автоматически устанавливаем обновление
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    private void startUpdate(@Nullable Activity activity,
                             com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int updatePriority) {
        // The info task answers asynchronously, so the activity may already be gone by now; a
        // missing or finishing activity skips the flow.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // 8690 is the request code under which the flow's result comes back to the activity.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updatePriority, activity
                    , 8690);
        } catch (IntentSender.SendIntentException e) {
            // A failed launch is only logged; no retry or callback follows.
            e.printStackTrace();
        }
    }

    /**
     * completeUpdate reads the callback only when the download finishes, so it must be set before
     * then to take effect.
     */
    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Проверка обновления
     */
    public void checkForUpdate() {
        // Создание экземпляра менеджера и регистрация callback'ов
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(DoctorsHandbookApplication.getInstance());
        // Registered before the info request, so state changes from any flow started afterwards
        // reach onInstallStateChanged.
        appUpdateManager.registerListener(installStateListener);

        // вытаскиваем информацию об обновлении
        Task<com.google.android.play.core.appupdate.AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask
                .addOnSuccessListener(this::onUpdateInfoSuccess)
                .addOnFailureListener(AppUpdateManager::onUpdateInfoFailure)
                .addOnCompleteListener(AppUpdateManager::onUpdateInfoComplete);
    }

    public void unregisterListener() {
        appUpdateManager.completeUpdate();
    }

    /**
     * Lets the UI show its own prompt once the update has downloaded, instead of installing at
     * once.
     */
    public interface UpdateCallback {
        /**
         * Колбек на скачивание обновления
         */
        void onReadyToInstall();
    }
}
