/*
 * Holds final references to the views of a subscription details screen so callers can reach them
 * without lookups. The views include an app bar with a collapsing toolbar and toolbar, several
 * ConstraintLayout sections positioned with barriers and guidelines, buttons, a status card, HTML
 * text views, images, a scroll view, a list, dividers and text views including a price view. A
 * concrete subclass passes every view through the protected constructor, which sets up
 * ViewDataBinding first and then assigns each field exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torlenia.views.DefaultATagHandlerHtmlTextView;
import ru.torlenia.views.PartnershipProgramStatusCard;
import ru.torlenia.views.PriceTextView;

public abstract class SubscriptionDetailsBinding extends ViewDataBinding {
  /**
   * App bar container; the collapsing toolbar and toolbar below sit in the same header chrome.
   */
  public final AppBarLayout appBarLayout;

  /**
   * Barriers are ConstraintLayout helpers that position themselves at the outer edge of a set of
   * referenced views, so views constrained to them move as those views resize.
   */
  public final Barrier barrierTop;

  public final Barrier barrierBottom;

  public final Barrier barrierStart;

  public final Barrier barrierEnd;

  public final Barrier barrierCenter;

  /**
   * Three buttons, stored separately so each can get its own listener or visibility.
   */
  public final Button buttonPrimary;

  public final Button buttonSecondary;

  public final Button buttonTertiary;

  /**
   * A custom status card view, exposed with its own type so its methods are reachable without a
   * cast.
   */
  public final PartnershipProgramStatusCard partnershipStatusCard;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Five ConstraintLayout sections, each a container for its own group of child views.
   */
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout priceLayout;

  public final ConstraintLayout actionLayout;

  /**
   * Guidelines are fixed-position ConstraintLayout helpers that views align to; they draw nothing.
   */
  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  /**
   * Typed as the custom HTML text view rather than TextView, so its extra methods are reachable;
   * footnoteHtml below has the same type.
   */
  public final DefaultATagHandlerHtmlTextView descriptionHtml;

  public final DefaultATagHandlerHtmlTextView notesHtml;

  /**
   * Eight image views, each held by its own field.
   */
  public final ImageView imageTopLeft;

  public final ImageView imageTopRight;

  public final ImageView imageBottomLeft;

  public final ImageView imageBottomRight;

  public final ImageView imageCenter;

  public final ImageView imageAvatar;

  public final ImageView imageBadge;

  public final ImageView imageIcon;

  /**
   * A scrolling container that can nest inside the app bar scrolling arrangement, and a list whose
   * adapter the caller sets.
   */
  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  /**
   * Plain View references used as dividers; only View methods are available on them.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final Toolbar toolbar;

  /**
   * Text views that callers fill; priceText is a custom subclass with its own type.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView detailText;

  public final PriceTextView priceText;

  public final DefaultATagHandlerHtmlTextView footnoteHtml;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView countText;

  public final TextView hintText;

  public final TextView captionText;

  public final TextView footerText;

  public final TextView extraText;

  /**
   * Further divider views, held as plain View like the two above.
   */
  public final View dividerLeft;

  public final View dividerRight;

  public final View dividerCenter;

  public final View dividerBottomEnd;

  /**
   * Argument order here must match the order a subclass passes. Parameters of the same type, such
   * as the many TextViews, compile in any order, so a swap would silently put views in the wrong
   * fields.
   */
  protected SubscriptionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Barrier barrierTop, Barrier barrierBottom, Barrier barrierStart,
      Barrier barrierEnd, Barrier barrierCenter, Button buttonPrimary, Button buttonSecondary,
      Button buttonTertiary, PartnershipProgramStatusCard partnershipStatusCard,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout priceLayout,
      ConstraintLayout actionLayout, Guideline guidelineStart, Guideline guidelineEnd,
      DefaultATagHandlerHtmlTextView descriptionHtml, DefaultATagHandlerHtmlTextView notesHtml,
      ImageView imageTopLeft, ImageView imageTopRight, ImageView imageBottomLeft,
      ImageView imageBottomRight, ImageView imageCenter, ImageView imageAvatar,
      ImageView imageBadge, ImageView imageIcon, NestedScrollView scrollView,
      RecyclerView recyclerView, View dividerTop, View dividerBottom, Toolbar toolbar,
      TextView titleText, TextView subtitleText, TextView labelText, TextView valueText,
      TextView detailText, PriceTextView priceText, DefaultATagHandlerHtmlTextView footnoteHtml,
      TextView statusText, TextView dateText, TextView countText, TextView hintText,
      TextView captionText, TextView footerText, TextView extraText, View dividerLeft,
      View dividerRight, View dividerCenter, View dividerBottomEnd) {
    // Base setup with the binding component, root and local field count happens before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.barrierCenter = barrierCenter;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonTertiary = buttonTertiary;
    this.partnershipStatusCard = partnershipStatusCard;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.priceLayout = priceLayout;
    this.actionLayout = actionLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.descriptionHtml = descriptionHtml;
    this.notesHtml = notesHtml;
    this.imageTopLeft = imageTopLeft;
    this.imageTopRight = imageTopRight;
    this.imageBottomLeft = imageBottomLeft;
    this.imageBottomRight = imageBottomRight;
    this.imageCenter = imageCenter;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageIcon = imageIcon;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.priceText = priceText;
    this.footnoteHtml = footnoteHtml;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.extraText = extraText;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.dividerCenter = dividerCenter;
    this.dividerBottomEnd = dividerBottomEnd;
  }
}
