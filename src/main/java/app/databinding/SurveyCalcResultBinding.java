/*
 * Holds the views of the calc_survey_result_layout layout as two public final fields: a
 * ConstraintLayout and a SurveyCalcResultView. Callers get an instance from inflate. The
 * three-argument overload adds DataBindingUtil's default component and forwards to the
 * four-argument overload, which inflates through ViewDataBinding.inflateInternal and casts the
 * result.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.torlenia.R;

public abstract class SurveyCalcResultBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ru.torlenia.views.calculator.SurveyCalcResultView resultView;

    protected SurveyCalcResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ru.torlenia.views.calculator.SurveyCalcResultView resultView
    ) {
        // The base class takes the root view and field count before the two fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.resultView = resultView;
    }
    @NonNull
    public static SurveyCalcResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SurveyCalcResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root.
        // The cast requires that this layout yields a SurveyCalcResultBinding.
        return (SurveyCalcResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.calc_survey_result_layout, root, attachToRoot, component);
    }
}
