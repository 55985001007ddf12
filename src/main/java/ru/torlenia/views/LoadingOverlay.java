/*
 * Loading and error overlay placed inside an anchor ViewGroup, switching between a spinner and a
 * message with a retry button. showLoading and hideLoading swap the overlay with an optional
 * anchor view, and showNetworkError picks a message using NetworkChecker. Retry listeners go into
 * a static list shared by every instance, which any retry button notifies as a whole and
 * clearListeners empties.
 */
package ru.torlenia.views;

import android.content.Context;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import app.core.NetworkChecker;

public final class LoadingOverlay {
    /**
     * Static, so listeners added through any overlay outlive that overlay and are all called by
     * any overlay's retry button.
     */
    static List listeners = new ArrayList();
    private View overlayView;
    private ProgressBar progressBar;
    private FloatingActionButton retryButton;
    private TextView messageView;
    private Context context;
    private View anchorView;
    private OnRetryListener retryListener;
    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the overlay fills the anchor until
     * setAnchorView replaces the height.
     */
    private int width = -1;
    private int height = -1;

    public LoadingOverlay(Context context, View anchor) {
        this.context = context;
        overlayView = View.inflate(context, R.layout.fragment_loading, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                this.width, this.height);
        ((ViewGroup) anchor).addView(overlayView, 0, layoutParams);
        progressBar = overlayView.findViewById(R.id.loading_progress);
        retryButton = overlayView.findViewById(R.id.button_retry);
        messageView = overlayView.findViewById(R.id.loading_text);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    private void showMessage(String text, boolean allowErrorOnFirstRetry) {
        // With a retry listener present and the flag set, a retry is triggered instead of the
        // error being shown.
        if (retryListener != null && allowErrorOnFirstRetry) {
            retryListener.onRetry();
        } else {
            messageView.setText(text);
            progressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public static void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public final void showLoading() {
        overlayView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        if (anchorView != null) {
            anchorView.setVisibility(View.GONE);
        }
    }

    public final void setAnchorView(View view) {
        anchorView = view;
        // Copies the anchor view's layout height so the overlay takes the space of the view it
        // hides.
        height = view.getLayoutParams().height;
        overlayView.getLayoutParams().height = height;
    }

    public final void addRetryListener(OnRetryListener listener) {
        // Only the latest listener is kept for showMessage, but every listener added stays in the
        // shared list.
        retryListener = listener;
        listeners.add(listener);
    }

    public final void showNetworkError(boolean allowErrorOnFirstRetry) {
        // One message when no network is available, another when the network is up but the server
        // was not reached; both pass false, so the message is always shown.
        if (!new NetworkChecker(context).isNetworkAvailable()) {
            showMessage("Отсутствует подключение к интернету", false);
        } else {
            showMessage("Нет соединения с сервером", false);
        }
    }

    public final void hideLoading() {
        overlayView.setVisibility(View.GONE);
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
    }
}
