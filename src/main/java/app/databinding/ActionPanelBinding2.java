/*
 * Holds typed references to the views of an action panel: a button, a close button, three
 * guidelines, an icon, a content container and four text views. A concrete subclass looks these
 * views up and hands them to the constructor once. Callers then reach the views through the public
 * final fields instead of finding them by id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvStatus;

  protected ActionPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageButton closeButton, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineCenter, ImageView ivIcon,
      LinearLayout llContent, TextView tvTitle, TextView tvSubtitle, TextView tvValue,
      TextView tvUnit, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineCenter = guidelineCenter;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.tvStatus = tvStatus;
  }
}
