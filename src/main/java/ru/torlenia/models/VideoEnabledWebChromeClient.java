/*
 * Lets HTML5 video in a WebView go fullscreen over an activity. onShowCustomView saves the
 * window's system UI flags and requested orientation, lays the video view over the decor view and
 * hides the system bars. onHideCustomView removes the view, restores the saved values and tells
 * WebView through the stored callback. onBackPressed lets the activity close fullscreen video
 * before its own back handling.
 */
package ru.torlenia.models;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import ru.torlenia.R;

public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * IMMERSIVE lets a swipe bring the bars back, which clears these flags; the listener set in
     * onShowCustomView applies them again.
     */
    private static final int FULL_SCREEN_SETTING = View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * Weak, so this client does not keep the activity alive; each method that reads it checks for
     * null and does nothing once the activity is gone.
     */
    private final WeakReference<Activity> activityWeakReference;

    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;
    private int mOriginalSystemUiVisibility;
    private boolean isVideoFullscreen;

    @Override
    public Bitmap getDefaultVideoPoster() {
        Activity activity = activityWeakReference.get();
        // Gives a poster only while a fullscreen view is shown, and null otherwise.
        if (mCustomView == null || activity == null) {
            return null;
        }

        return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), R.drawable.ic_play_circle_outline_30dp);
    }

    /**
     * Returns true when it closed fullscreen video, so the caller skips its own back handling;
     * otherwise it returns false.
     */
    public boolean onBackPressed() {
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the custom view and restores the previous system UI visibility and orientation.
     */
    @Override
    public void onHideCustomView() {
        Activity activity = activityWeakReference.get();


        if (activity != null) {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            activity.getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            activity.setRequestedOrientation(mOriginalOrientation);
            // Tells WebView the custom view is gone, after the window state has been restored.
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
            isVideoFullscreen = false;
        }
    }

    /**
     * Overrides WebChromeClient#onShowCustomView and shows the view in fullscreen mode.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while a view is up closes the current view and ignores the new one instead
        // of swapping them.
        if (mCustomView != null) {
            onHideCustomView();
            return;
        }

        Activity activity = activityWeakReference.get();

        if (activity != null) {
            isVideoFullscreen = true;
            mCustomView = view;
            mOriginalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = activity.getRequestedOrientation();
            mCustomViewCallback = callback;
            ((FrameLayout) activity.getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            activity.getWindow().getDecorView().setSystemUiVisibility(FULL_SCREEN_SETTING);
            // Lets the video rotate as the device and user settings allow, whatever orientation
            // the activity requested.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            mCustomView.setOnSystemUiVisibilityChangeListener(visibility -> updateControls(activity));
        }
    }

    void updateControls(Activity activity) {
        // Runs on each system UI visibility change. It makes the video fill the decor view with no
        // margins and reapplies the fullscreen flags.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCustomView.getLayoutParams();
        params.bottomMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mCustomView.setLayoutParams(params);
        activity.getWindow().getDecorView().setSystemUiVisibility(FULL_SCREEN_SETTING);
    }

    public VideoEnabledWebChromeClient(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }
}
