package app.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * View helpers: snackbars on a root view, scrolling to a child, HTML text and view settings.
 */
public class SnackbarUtils {

    /**
     * Stays until the action, whose only effect is dismissing it, is tapped.
     */
    public static void showText(View root, int messageId, int actionId) {
        Snackbar.make(root, messageId, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionId, v -> {
                })
                .show();
    }

    public static void showTextWithAction(View root, int messageId, int actionId, View.OnClickListener clickListener) {
        Snackbar.make(root, messageId, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionId, clickListener)
                .show();
    }

    public static void showPlaceholder(View root, int messageId) {
        Snackbar.make(root, messageId, Snackbar.LENGTH_SHORT).show();
    }

    public static void showPlaceholderText(View root, String messageText) {
        Snackbar.make(root, messageText, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Posted, so the child's position is read after the pending layout pass.
     */
    public static void scrollTo(ScrollView scrollView, View view) {
        if (scrollView != null) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
        }
    }

    /**
     * A null input gives an empty text.
     */
    public static Spanned fromHtml(String html) {
        return html == null ? new SpannableString("") : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Turns the click sound of the view on or off.
     */
    public static void applyViewSettings(View view, boolean soundEffects) {
        view.setSoundEffectsEnabled(soundEffects);
    }
}
