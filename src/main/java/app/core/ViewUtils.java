/*
 * Static helpers for views: enabling and tinting, HTML text, snackbars, scrolling, drawables,
 * color state lists, WebView teardown, initials avatars and list-end checks. Several helpers post
 * their work with a Handler or View.post, so it runs after the current message instead of
 * immediately. Sizes and positions such as getTop and getHeight are read only when that posted
 * work runs. Handlers are made with the no-argument constructor, so those methods must be called
 * on a thread that has a Looper. Changes that cover a whole subtree are handed to ViewTreeWalker
 * as a per-view callback.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import androidx.appcompat.content.res.AppCompatResources;

import ru.torlenia.ResultCallback;
import com.amulyakhare.textdrawable.TextDrawable;
import ru.torlenia.views.ViewTreeWalker;

public class ViewUtils {

  private static void setViewEnabled(boolean enabled, View view) {
    view.setEnabled(enabled);
  }

  /**
   * Serves as the action handler for snackbars that need a button but no behavior.
   */
  private static void doNothing(View v) {
    // do nothing
  }

  private static void scrollToView(ScrollView scrollView, View childView) {
    scrollView.smoothScrollTo(0, childView.getTop());
  }

  private static void scrollNestedToView(NestedScrollView scrollView, View childView) {
    scrollView.smoothScrollTo(0, childView.getTop());
  }

  /**
   * Если view не полностью видно на экране - пролистает к нему
   * @param view - view которое надо увидеть
   */
  private static void requestViewOnScreen(View view) {
    // The rect is in the view's own coordinates and covers the whole view. Passing false lets
    // parents scroll smoothly instead of jumping.
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false);
  }

  public static void playClickSound(@NonNull View view) {
    view.playSoundEffect(SoundEffectConstants.CLICK);
  }

  public static void postDelayed(Runnable runnable, long delayMillis) {
    // The runnable runs on the Looper of the calling thread.
    new Handler().postDelayed(runnable, delayMillis);
  }

  public static void setCheckBoxTint(Context context, CheckBox checkBox, @ColorRes int color) {
    // color is a resource id. A single-color list tints the box the same in every state.
    CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(
        ContextCompat.getColor(context, color))
    );
  }

  public static void setHtmlText(HtmlTextView htmlTextView, String html) {
    htmlTextView.setHtml(HtmlUtils.prepareHtml(html));
  }

  public static void setHtmlTextWithLinkHandler(HtmlTextView htmlTextView, String html) {
    // HtmlHttpImageGetter fetches the images referenced by img tags for this view.
    HtmlHttpImageGetter linkHandler = new HtmlHttpImageGetter(htmlTextView);
    htmlTextView.setHtml(HtmlUtils.prepareHtml(html), linkHandler);
  }

  public static void setHtmlTextNoMovement(HtmlTextView htmlTextView, String html) {
    htmlTextView.setHtml(HtmlUtils.prepareHtml(html));
    // With no movement method, links in the text do not respond to taps.
    htmlTextView.setMovementMethod(null);
  }

  @Deprecated
  public static void setBottomMargin(View view, int margin) {
    // Other layout-param types are left alone. Margins are changed in place without requestLayout,
    // so the new margin shows on the next layout pass.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
    }
  }

  public static void setOnClickAction(View v, Runnable action) {
    if (action == null) {
      v.setOnClickListener(null);
    } else {
      // The clicked view is not used; the Runnable runs on each click.
      v.setOnClickListener(ignored -> runOnClick(action, ignored));
    }
  }

  private static void runOnClick(Runnable action, View ignored) {
    action.run();
  }

  public static void setTextColorFromAttrs(
      TextView textView, @ColorRes int disabled, @ColorRes int enabled) {
    textView.setTextColor(ViewUtils.createTextColorStateList(textView.getContext(), disabled, enabled));
  }

  public static void setStartDrawable(Context context, final TextView textView, final int icon) {
    // Uses the left slot even in right-to-left layouts, and clears the other three compound
    // drawables.
    textView.setCompoundDrawablesWithIntrinsicBounds(
        AppCompatResources.getDrawable(context, icon), null, null, null);
  }

  public static void setStartDrawableWithPadding(Context context, final TextView textView, final int padding, final int icon) {
    textView.setCompoundDrawablePadding(padding);
    textView.setCompoundDrawablesWithIntrinsicBounds(
        AppCompatResources.getDrawable(context, icon), null, null, null);
  }

  public static void setEndDrawable(Context context, final TextView textView, final int icon) {
    // Goes in the right slot and clears the other three compound drawables.
    textView.setCompoundDrawablesWithIntrinsicBounds(
            null, null, AppCompatResources.getDrawable(context, icon), null);
  }

  public static void setCompoundDrawablesTint(Context context,
                                              final TextView textView,
                                              final boolean enabled,
                                              final int enabledColor,
                                              final int disabledColor) {
    // enabledColor and disabledColor are color resource ids. Only the one matching enabled is
    // applied, with SRC_IN, to each non-null compound drawable.
    for (Drawable compoundDrawable : textView.getCompoundDrawables()) {
      if (compoundDrawable != null) {
        compoundDrawable.setColorFilter(context.getResources().getColor(
            enabled ? enabledColor : disabledColor),
            PorterDuff.Mode.SRC_IN
        );
      }
    }
    textView.setEnabled(enabled);
  }

  public static void setEnabledDelayed(View v, boolean enabled) {
    // The callback sets the enabled flag on each view ViewTreeWalker hands it, starting from v.
    // This method itself posts nothing.
    ViewTreeWalker
        .create(viewToDisable -> setViewEnabled(enabled, viewToDisable))
        .walk(v);
  }

  public static void setVisible(View v, boolean visible) {
    if (v != null) {
      // Hiding uses GONE, so the view also gives up its layout space. A null view is ignored.
      v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public static void showPopupDelayed(ListPopupWindow popup) {
    // show is posted to a later turn of the message loop, not called directly.
    new Handler().post(popup::show);
  }

  public static void showSnackbar(View parent, int stringRes) {
    displaySnackbar(Snackbar.make(parent, stringRes, Snackbar.LENGTH_SHORT));
  }

  public static void showSnackbarAction(View parent, int textRes, int actionTextRes, View.OnClickListener onClickListener) {
    displaySnackbar(Snackbar.make(parent, textRes, Snackbar.LENGTH_SHORT)
        .setAction(actionTextRes, onClickListener));
  }

  public static void showSnackbarText(View parent, String text) {
    displaySnackbar(Snackbar.make(parent, text, Snackbar.LENGTH_SHORT));
  }

  public static void displaySnackbar(Snackbar snackbar) {
    snackbar.show();
  }

  public static void showIndefiniteSnackbar(View parent, int textRes, int actionTextRes) {
    displaySnackbar(Snackbar.make(parent, textRes, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionTextRes, ViewUtils::doNothing));
  }

  public static void showIndefiniteSnackbarAction(View parent, int textRes, int actionTextRes, View.OnClickListener onClickListener) {
    displaySnackbar(Snackbar.make(parent, textRes, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionTextRes, onClickListener));
  }

  @Deprecated
  public static void postScrollToView(ScrollView scrollView, View childView) {
    if (scrollView != null) {
      // Posted so that childView.getTop, which is relative to childView's parent, is read when the
      // runnable runs.
      scrollView.post(() -> scrollToView(scrollView, childView));
    }
  }

  @Deprecated
  public static void postNestedScrollToView(NestedScrollView scrollView, View childView) {
    if (scrollView != null) {
      scrollView.post(() -> scrollNestedToView(scrollView, childView));
    }
  }

  public static void postRequestViewOnScreen(View view) {
    new Handler().post(() -> requestViewOnScreen(view));
  }

  public static Drawable getTintedDrawable(Context cnt, @DrawableRes int res, @ColorInt int color) {
    Drawable drawable = ContextCompat.getDrawable(cnt, res);
    // ContextCompat.getDrawable can return null. In that case null is returned without a tint.
    if (drawable != null) {
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    return drawable;
  }

  public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    return drawable;
  }

  public static ColorStateList createTextColorStateList(Context cnt,
      @ColorRes int disabled, @ColorRes int enabled) {
    // A ColorStateList uses the first entry whose states match, and the empty set matches every
    // state. The disabled entry must therefore stay first, or it would never be chosen.
    int[][] states = new int[][] {
        new int[] { -android.R.attr.state_enabled }, // disabled
        new int[] {}                                 // enabled
    };

    int[] colors = new int[] { ContextCompat.getColor(cnt, disabled), ContextCompat.getColor(cnt, enabled) };

    return new ColorStateList(states, colors);
  }

  /**
   * Корректно уничтожает WebView
   */
  public static void destroyWebView(WebView webView) {
    if (webView != null) {
      // The WebView is detached from its parent before destroy, and it must not be used after
      // destroy.
      if (webView.getParent() instanceof ViewGroup) {
        ((ViewGroup)webView.getParent()).removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
    }
  }

  public static TextDrawable createInitialsAvatar(final String name, final int textColor, final int bgColor) {
    String targetString = " ";

    if (!TextUtils.isEmpty(name)) {
      targetString = name;
    }

    // Example: "anna" gives "A". A null or empty name gives a space, which draws a round badge
    // with no visible letter.
    String letter = String.valueOf(targetString.charAt(0)).toUpperCase();

    return TextDrawable.builder().beginConfig().bold()
      .textColor(textColor)
      .endConfig().round().build(letter, bgColor);
  }

  public static Spanned fromHtml(String html) {
    Spanned result;
    if (html == null) {
      result = new SpannableString("");
    } else {
      // Flag 0 is the legacy HTML mode. A null input gives an empty Spanned, never null.
      result = HtmlCompat.fromHtml(html, 0);
    }

    return result;
  }

  public static void postHeightResult(View view, ResultCallback<Integer> heightCallback) {
    // Posted so the height is read when the runnable runs. Before the first layout, the height
    // would be 0.
    view.post(() -> notifyHeight(heightCallback, view));
  }

  private static void notifyHeight(ResultCallback<Integer> heightCallback, View view) {
    heightCallback.onResult(view.getHeight());
  }

  public static void clearTextInputError(View v) {
    ViewTreeWalker.create(insideView -> {
      if (insideView instanceof TextInputLayout) {
        TextInputLayout layout = (TextInputLayout) insideView;
        // Only layouts that currently show an error are changed.
        if (layout.isErrorEnabled() && layout.getError() != null) {
          layout.setError(null);
        }
      }
    })
        .walk(v);
  }

  public static void inflateInto(Context cnt, @LayoutRes int layoutId, ViewGroup root) {
    // attachToRoot true adds the inflated view to root. inflateView below uses root only for
    // layout params and returns the unattached view.
    LayoutInflater.from(cnt).inflate(layoutId, root, true);
  }

  public static View inflateView(Context cnt, @LayoutRes int layoutId, ViewGroup root) {
    return LayoutInflater.from(cnt).inflate(layoutId, root, false);
  }

  public static void setClickSoundEffects(View view, boolean on) {
    // Setting any listener, even a no-op, makes the view clickable, so the click sound can play.
    // Any earlier listener is replaced.
    view.setOnClickListener(ViewUtils::ignoreClick);
    view.setSoundEffectsEnabled(on);
  }

  private static void ignoreClick(View view) {
    // ignore
  }

  public static boolean isDarkTheme(Context context) {
    // Only the night bits of uiMode are compared.
    return (context.getResources().getConfiguration().uiMode
        & Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES;
  }

  public static boolean isLinearListAtEnd(LinearLayoutManager lm) {
    int visibleItemCount = lm.getChildCount();
    int totalItemCount = lm.getItemCount();
    int pastVisibleItems = lm.findFirstVisibleItemPosition();
    // Example: 17 + 3 >= 20 is the end. An empty list also counts as at the end.
    return totalItemCount == 0 || pastVisibleItems + visibleItemCount >= totalItemCount;
  }

  public static boolean isStaggeredListAtEnd(StaggeredGridLayoutManager lm) {
    int visibleItemCount = lm.getChildCount();
    int totalItemCount = lm.getItemCount();
    int[] firstVisibleItems = null;

    int spanCount = lm.getSpanCount();
    firstVisibleItems = lm.findFirstVisibleItemPositions(new int[spanCount]);
    // Only the first span's first visible position is used. Example: with 2 spans, first visible
    // {10, 11}, 6 children and 16 items, 10+6 >= 16, so the list is at the end.
    int firstVisibleItem = firstVisibleItems != null && firstVisibleItems.length > 0 ?
        firstVisibleItems[0] : 0;

    return totalItemCount == 0 || visibleItemCount + firstVisibleItem >= totalItemCount;
  }

  /**
   * Check that view visible on the screen
   * @return true if we can see this view
   */
  public static boolean isViewVisibleOnScreen(View view) {
    if (view == null) {
      return false;
    }
    if (!view.isShown()) {
      return false;
    }

    Rect actualPosition = new Rect();
    if (!view.getGlobalVisibleRect(actualPosition)) {
      return false;
    }
    // The screen size comes from the system display metrics.
    Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

    // The view counts as visible only if its visible part ends strictly above the bottom edge of
    // the screen. Example: on a screen 2000 px tall, a bottom of 1999 counts and 2000 does not.
    if (actualPosition.bottom < screen.bottom) {
      return true;
    }

    return false;
  }
}
