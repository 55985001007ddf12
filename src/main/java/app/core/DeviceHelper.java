/*
 * Gathers device and display facts and wraps soft-keyboard dismissal and Google Play services
 * checks. The static keyboard helpers take an Activity or view at call time. The instance methods
 * read resources, the window manager and Play services availability through the Context given to
 * the constructor. getDeviceInfo combines getDeviceName, the OS release and getScreenResolution
 * into one DeviceInfo.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.models.DeviceInfo;

public class DeviceHelper {

    /**
     * Used for resources, system services and the Play services check; checkGooglePlayServices
     * still takes a separate Activity because the error dialog and finish() need one.
     */
    private final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, since there is then no window token to pass.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } else {
                // Unlike hideKeyboardFromView, a missing InputMethodManager here is an error
                // rather than a silent no-op.
                throw new RuntimeException("InputMethodManager is null, keyboard wasn't closed. Consider to use DeviceManager.hideKeyboardOn() or debug current logic");
            }
        }
    }

    public static void hideKeyboardFromView(Context context, TextView view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboardDelayed(final Activity activity) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one; the hide then runs 200 ms later on that thread.
        new Handler().postDelayed(() -> hideKeyboardFromRoot(activity), 200 /*200 ms*/);
    }

    private static void hideKeyboardFromRoot(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's root token, so it works even when no view holds focus, unlike
            // hideKeyboard.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        }
    }

    /**
     * For a user-resolvable result, returns a non-cancelable error dialog using request code 4520.
     * On success it returns null; on any other result it finishes the activity and returns null, so
     * callers must handle null.
     */
    public Dialog checkGooglePlayServices(Activity activity){
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = null;
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (apiAvailability.isUserResolvableError(resultCode)) {
            dialog = apiAvailability.getErrorDialog(activity, resultCode, 4520);
            dialog.setCancelable(false);
        } else if (resultCode != 0) { // 0 is the success result code
            Logger.t(DeviceHelper.class.getSimpleName()).e("This device is not supported.");
            activity.finish();
        }
        return dialog;
    }

    public DeviceInfo getDeviceInfo() {
        String versionName = "4.36.1 (209)";
        // The version label is a fixed literal, while device name, OS release and resolution are
        // read on each call.
        return new DeviceInfo(versionName, getDeviceName(), Build.VERSION.RELEASE, getScreenResolution());
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "acme" with model "Acme X1" takes the else
        // branch and yields upperFirst("acme") + " Acme X1", while model "acme X1" yields
        // upperFirst("acme X1") alone, without repeating the maker name.
        if (model.startsWith(manufacturer)) {
            return StringUtils.upperFirst(model);
        } else {
            return StringUtils.upperFirst(manufacturer) + " " + model;
        }
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the size for the current rotation, so this width swaps with the height
        // when the device turns.
        display.getSize(size);
        return size.x;
    }

    public int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    public int getOrientedScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For a display reported as 1920x1080 in landscape this returns 1080, the portrait width;
        // any orientation other than portrait, including undefined, takes the y branch.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            return size.x;
        } else {
            return size.y;
        }
    }

    public String getScreenResolution() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width comes first in the current orientation, such as "1080x1920" in portrait and
        // "1920x1080" in landscape.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public boolean isLandscape() {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Unlike checkGooglePlayServices, this has no side effects and shows no dialog.
        return resultCode == ConnectionResult.SUCCESS;
    }

    public boolean isTablet() {
        // Read from a boolean resource, so the answer follows whichever resource qualifiers match
        // the current configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

}
