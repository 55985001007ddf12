package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.ResultCallback;
import ru.torlenia.views.ViewTreeWalker;

/**
 * View helpers: snackbars on a root view, scrolling to a child, HTML text, icons, visibility,
 * keyboard, list position and view settings.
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

    /**
     * Reports a touch that a touch listener handled as a click, so accessibility services see it.
     */
    public static void handleViewTouch(View view) {
        view.performClick();
    }

    public static void showMessage(View root, int messageId) {
        showPlaceholder(root, messageId);
    }

    public static void showMessageText(View root, String messageText) {
        showPlaceholderText(root, messageText);
    }

    public static void showTextResource(View root, int messageId) {
        showPlaceholder(root, messageId);
    }

    public static void showText(View root, String messageText) {
        showPlaceholderText(root, messageText);
    }

    public static void showTextWithResource(View root, int messageId, int duration) {
        Snackbar.make(root, messageId, duration).show();
    }

    public static void showSnackbar(View root, int messageId) {
        showPlaceholder(root, messageId);
    }

    public static void showSnackbar(View root, int messageId, int actionId, View.OnClickListener clickListener) {
        showWithAction(root, messageId, actionId, clickListener);
    }

    public static void showWithAction(View root, int messageId, int actionId, View.OnClickListener clickListener) {
        Snackbar.make(root, messageId, Snackbar.LENGTH_SHORT)
                .setAction(actionId, clickListener)
                .show();
    }

    public static void showDownloadStarted(View root) {
        showPlaceholder(root, R.string.screen_partnership_programs_info_message_file_is_downloading);
    }

    public static void showConnectionErrorSnackbar(View root) {
        showPlaceholder(root, R.string.request_error_view_no_connection_subtitle);
    }

    public static void showErrorSnackbar(View root) {
        showPlaceholder(root, R.string.request_error_view_default_subtitle);
    }

    public static void show(Snackbar snackbar) {
        snackbar.show();
    }

    public static void show(ScrollView scrollView, View view) {
        scrollTo(scrollView, view);
    }

    /**
     * Clears the errors of every TextInputLayout in the view's tree.
     */
    public static void show(View root) {
        ViewTreeWalker.create(view -> {
            if (view instanceof TextInputLayout && ((TextInputLayout) view).getError() != null) {
                ((TextInputLayout) view).setError(null);
            }
        }).walk(root);
    }

    /**
     * Posted, so the view is scrolled fully on screen after the pending layout pass.
     */
    public static void hide(View view) {
        view.post(() -> view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false));
    }

    public static Spanned formatText(String html) {
        return fromHtml(html);
    }

    public static Spanned formatTitle(String html) {
        return fromHtml(html);
    }

    public static Spanned formatName(String html) {
        return fromHtml(html);
    }

    public static Spanned toStyledText(String html) {
        return fromHtml(html);
    }

    public static Spanned toCharSequence(String html) {
        return fromHtml(html);
    }

    public static void setText(HtmlTextView view, String html) {
        view.setHtml(html);
    }

    /**
     * An empty text hides the view.
     */
    public static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        setVisible(view, !TextUtils.isEmpty(text));
    }

    /**
     * Web addresses, e-mails and phone numbers in the text become links.
     */
    public static void setLinkifiedText(TextView view, String text) {
        view.setText(text);
        Linkify.addLinks(view, Linkify.ALL);
    }

    /**
     * GONE frees the layout space; a null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view and every view inside it.
     */
    public static void setViewEnabled(View root, boolean enabled) {
        ViewTreeWalker.create(view -> view.setEnabled(enabled)).walk(root);
    }

    /**
     * The compound icons take the colour resource of the state, and the view the state itself.
     */
    public static void setEnabledWithTint(Context context, TextView view, boolean enabled, int enabledColor, int disabledColor) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(context, enabled ? enabledColor : disabledColor), PorterDuff.Mode.SRC_IN);
            }
        }
        view.setEnabled(enabled);
    }

    public static void setClickListener(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public static void setStartDrawable(Context context, TextView view, int icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, icon), null, null, null);
    }

    public static void setStartIcon(Context context, TextView view, int icon) {
        setStartDrawable(context, view, icon);
    }

    public static void setButtonIcon(Context context, TextView view, int icon) {
        setStartDrawable(context, view, icon);
    }

    public static void setIcon(Context context, TextView view, int padding, int icon) {
        view.setCompoundDrawablePadding(padding);
        setStartDrawable(context, view, icon);
    }

    /**
     * The drawable resource with the colour value laid over it.
     */
    public static Drawable getTintedDrawable(Context context, int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public static Drawable getStrokeDrawable(Context context, int drawableId, int color) {
        return getTintedDrawable(context, drawableId, color);
    }

    /**
     * The first letter of the name, upper-cased, in a circle; a blank for an empty name.
     */
    public static TextDrawable createLetterAvatar(String name, int textColor, int backgroundColor) {
        String letter = TextUtils.isEmpty(name) ? " " : name.substring(0, 1).toUpperCase();
        return TextDrawable.builder()
                .beginConfig().bold().textColor(textColor).endConfig()
                .round()
                .build(letter, backgroundColor);
    }

    public static View createView(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static void inflate(Context context, int layoutId, ViewGroup root) {
        LayoutInflater.from(context).inflate(layoutId, root, true);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posted, so the popup is shown after the current pass.
     */
    public static void showPopup(ListPopupWindow popup) {
        new Handler(Looper.getMainLooper()).post(popup::show);
    }

    /**
     * Posted, so the height is read after layout.
     */
    public static void setProgressListener(View view, ResultCallback<Integer> heightCallback) {
        view.post(() -> heightCallback.onResult(view.getHeight()));
    }

    /**
     * True when the last item of the list is shown; an empty list counts as at its end.
     */
    public static boolean isLastItemVisible(LinearLayoutManager layoutManager) {
        return layoutManager.getItemCount() == 0
                || layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= layoutManager.getItemCount();
    }

    public static boolean isScrolledToEnd(LinearLayoutManager layoutManager) {
        return isLastItemVisible(layoutManager);
    }

    /**
     * True when the bottom of the page is above the bottom of the screen, i.e. it has been read to
     * its end.
     */
    public static boolean isPageReady(WebView webView) {
        if (webView == null || !webView.isShown()) {
            return false;
        }
        Rect visible = new Rect();
        return webView.getGlobalVisibleRect(visible)
                && visible.bottom < Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Detaches the WebView from its parent before destroying it.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
