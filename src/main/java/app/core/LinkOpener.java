package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Hands links, files and settings to other apps through Intents.
 */
public final class LinkOpener {

    private LinkOpener() {
    }

    /**
     * Starts the intent; false when no app can take it. From a Context that is no Activity the
     * intent gets a new task.
     */
    public static boolean tryStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The system screen of this app's settings (permissions, storage).
     */
    public static void openAppSettings(Context context) {
        tryStartActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /**
     * Lets the user choose a file of one of the MIME types; the result comes to the fragment.
     */
    public static void pickFile(Fragment fragment, int requestCode, List<String> mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The camera writes the photo to the given URI; the result comes to the activity.
     */
    public static void takePhoto(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }
}
