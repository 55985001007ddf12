/*
 * Checks and requests runtime permissions, optionally showing a rationale dialog first.
 * requestMissingPermissions keeps only the permissions hasPermission reports as missing and passes
 * them to requestPermissionsWithRationale. That method either calls
 * ActivityCompat.requestPermissions at once or opens showRationaleDialog. In the dialog, OK starts
 * the same request and Cancel reports an empty result to the activity's
 * onRequestPermissionsResult.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;

public final class PermissionUtils {
    /**
     * Stops at the first missing permission; an empty array returns true.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The parameters mirror DialogInterface.OnClickListener so the lambdas can forward their
     * arguments; the dialog arguments go unused.
     */
    private static void requestSinglePermission(Activity activity, String permission, int requestCode, DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
    }

    /**
     * Cancel reports request code 0 with empty arrays rather than the caller's code, so the
     * activity must read that as a declined request. The SDK check guards a method the platform
     * Activity only has from API 23.
     */
    private static void denyPermissionRequest(Activity activity, DialogInterface dialogInterface, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        }
    }

    private static void requestPermissionArray(Activity activity, String[] permissions, int requestCode, DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static void denyPermissionRequestArray(Activity activity, DialogInterface dialogInterface, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        }
    }

    public static boolean lacksPermissions(Context context, String[] permissions) {
        return !hasAllPermissions(context, permissions);
    }

    /**
     * Returns true only when a permission was missing and a request or dialog was started. False
     * means everything was already granted or nothing was passed, and no callback follows.
     */
    public static boolean requestMissingPermissions(Activity activity, int requestCode, String rationale, String... permissions) {
        List<String> permissionsList = Arrays.asList(permissions);
        if (CollectionUtils.isEmpty(permissionsList)) {
            return false;
        }

        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissionsList.size(); i++) {
            String permission = permissionsList.get(i);
            if (!hasPermission(activity, permission)) {
                denied.add(permission);
            }
        }

        if (!denied.isEmpty()) {
            requestPermissionsWithRationale(activity, denied.toArray(new String[denied.size()]), requestCode, rationale);
            return true;
        }

        return false;
    }

    public static void requestPermissionWithRationale(Activity activity, String permission, int requestCode, String rationale) {
        // The dialog appears only when the platform says no rationale is due and rationale is
        // non-null; every other case requests directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || rationale == null) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
        }
        else {
            showRationaleDialog(activity, rationale,
                    (dialog, which) -> requestSinglePermission(activity, permission, requestCode, dialog, which),
                    (dialog, i) -> denyPermissionRequest(activity, dialog, i));
        }
    }

    public static void requestPermissionsWithRationale(Activity activity, String[] permission, int requestCode, String rationale) {
        if (permission.length != 0) {
            // Only the first permission decides whether the dialog appears. An empty array does
            // nothing and produces no callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0]) || rationale == null) {
                ActivityCompat.requestPermissions(activity, permission, requestCode);
            }
            else {
                showRationaleDialog(activity, rationale,
                        (dialog, which) -> requestPermissionArray(activity, permission, requestCode, dialog, which),
                        (dialog, i) -> denyPermissionRequestArray(activity, dialog, i));
            }
        }
    }

    /**
     * setCancelable(false) stops back presses and outside taps from dismissing the dialog, so it
     * closes only through one of its two buttons.
     */
    private static void showRationaleDialog(Context context, String rationale, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle)
                .setMessage(rationale)
                .setPositiveButton(R.string.common_ok, okListener)
                .setNegativeButton(R.string.common_cancel, cancelListener)
                .setCancelable(false);
        builder.create().show();
    }
}
