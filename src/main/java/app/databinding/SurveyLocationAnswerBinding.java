/*
 * Exposes the views of a survey answer layout as final fields: a custom text input layout, its
 * edit text and a containing LinearLayout. It also inflates that layout into a binding. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * form, which calls ViewDataBinding.inflateInternal with the view_survey_location_answer layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.ButtonTextInputLayout;

public abstract class SurveyLocationAnswerBinding extends ViewDataBinding {
  public final ButtonTextInputLayout inputLayout;

  public final EditText answerEditText;

  public final LinearLayout containerLayout;

  protected SurveyLocationAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonTextInputLayout inputLayout, EditText answerEditText, LinearLayout containerLayout) {
    // Base setup comes first; the subclass decides the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.answerEditText = answerEditText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static SurveyLocationAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyLocationAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only lends
    // layout parameters. Root may be null in either case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_survey_location_answer, root, attachToRoot, component);
  }
}
