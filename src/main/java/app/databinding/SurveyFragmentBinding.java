/*
 * Holds the views of the fragment_survey layout: an action button, containers, three guidelines,
 * two images, header and footer rows, a progress bar, a scroll view, a survey text input and four
 * text views. The constructor stores each reference a subclass supplies. The static inflate
 * methods build the binding from R.layout.fragment_survey, and the shorter one uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.survey.SurveyEditText;

public abstract class SurveyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SurveyEditText etAnswer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvStatus;

  /**
   * All eighteen references arrive by position, and several share a type: two LinearLayouts, two
   * ImageViews, three guidelines and four TextViews. A caller that swaps two of them still
   * compiles but wires the wrong view to each field.
   */
  protected SurveyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout container, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineCenter, ImageView ivArrow, ImageView ivIcon, LinearLayout llFooter,
      LinearLayout llHeader, ProgressBar progressBar, RelativeLayout rlContent,
      ConstraintLayout clRoot, NestedScrollView scrollView, SurveyEditText etAnswer, TextView tvTitle,
      TextView tvSubtitle, TextView tvCounter, TextView tvStatus) {
    // Only the references are stored here; ViewDataBinding itself keeps the root and uses
    // _localFieldCount to size its observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineCenter = guidelineCenter;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.clRoot = clRoot;
    this.scrollView = scrollView;
    this.etAnswer = etAnswer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCounter = tvCounter;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static SurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the component from DataBindingUtil, so callers need only
    // the inflater, the parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only for layout parameters, and the returned
    // binding's root is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, component);
  }
}
