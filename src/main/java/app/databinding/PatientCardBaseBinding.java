/*
 * Abstract base for a patient card. Every child view is held as a public final field: three
 * ConstraintLayout sections for status, patient and date, each with a guideline, an icon, title
 * text and value text. Beyond these it has an end guideline, a status text, a shadow preloader and
 * a vertical progress line. A subclass maps the view tree and passes all nineteen views once
 * through the protected constructor; the fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.views.ShadowPreloader;
import ru.torlenia.views.VerticalProgressLineView;

public abstract class PatientCardBaseBinding extends ViewDataBinding {
  public final ConstraintLayout containerDate;

  public final ConstraintLayout containerPatient;

  public final ConstraintLayout containerStatus;

  public final Guideline guidelineDate;

  public final Guideline guidelinePatient;

  public final Guideline guidelineStatus;

  public final Guideline guidelineEnd;

  public final ImageView ivDate;

  public final ImageView ivPatient;

  public final ImageView ivStatus;

  public final ShadowPreloader shadowPreloader;

  public final TextView tvStatus;

  public final TextView tvTextDate;

  public final TextView tvTextPatient;

  public final TextView tvTextStatus;

  public final TextView tvTitleDate;

  public final TextView tvTitlePatient;

  public final TextView tvTitleStatus;

  public final VerticalProgressLineView progressLine;

  /**
   * Argument order matters. Neighbouring parameters share types, so swapping tvTextDate and
   * tvTextPatient, for example, compiles but wires the wrong view.
   */
  protected PatientCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerDate, ConstraintLayout containerPatient,
      ConstraintLayout containerStatus, Guideline guidelineDate, Guideline guidelinePatient,
      Guideline guidelineStatus, Guideline guidelineEnd, ImageView ivDate, ImageView ivPatient,
      ImageView ivStatus, ShadowPreloader shadowPreloader, TextView tvStatus, TextView tvTextDate,
      TextView tvTextPatient, TextView tvTextStatus, TextView tvTitleDate,
      TextView tvTitlePatient, TextView tvTitleStatus, VerticalProgressLineView progressLine) {
    // _localFieldCount is forwarded unchanged and sets how many observable fields ViewDataBinding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDate = containerDate;
    this.containerPatient = containerPatient;
    this.containerStatus = containerStatus;
    this.guidelineDate = guidelineDate;
    this.guidelinePatient = guidelinePatient;
    this.guidelineStatus = guidelineStatus;
    this.guidelineEnd = guidelineEnd;
    this.ivDate = ivDate;
    this.ivPatient = ivPatient;
    this.ivStatus = ivStatus;
    this.shadowPreloader = shadowPreloader;
    this.tvStatus = tvStatus;
    this.tvTextDate = tvTextDate;
    this.tvTextPatient = tvTextPatient;
    this.tvTextStatus = tvTextStatus;
    this.tvTitleDate = tvTitleDate;
    this.tvTitlePatient = tvTitlePatient;
    this.tvTitleStatus = tvTitleStatus;
    this.progressLine = progressLine;
  }
}
